/*
 * Builds an electric guitar play screen. Six string actors each play one note from do to lja and
 * launch a star when a pointer enters them. A chord image plays one of five random strum sounds on
 * each tap, and two buttons lead to the menu or the next screen. show loads this screen's textures
 * synchronously and builds everything on mainStage, with stars going to uiStage, while update only
 * watches the back key. Keys, sounds and star positions are matched by their index in keyDoList,
 * so the list order must follow the note order.
 */
package com.welremex.pianomusickids;

import static com.badlogic.gdx.graphics.Texture.TextureFilter.Linear;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.FitViewport;

import java.util.Arrays;
import java.util.Collections;

public class ElectricGitar extends BaseScreen {
  private final PuzzleBaby game;
  private GoodActor background;
  private GoodActor background2;
  private ImageButton home, next;
  private Texture backgroundTexture;
  private Texture gitarTexture;
  private Texture homeTexture;
  private StarActor starActor;
  private Texture starTexture;
  private TextureAtlas atlas;
  private TextureRegion[] colorb;
  private TextureRegion[] colorb2;
  private GoodActor keyDo;
  private int i;
  private Array<GoodActor> keyDoList;
  private OrthographicCamera camera;
  private Sound do1, re1, mi1, fa1, sol1, lja1, boi, boi2, boi3, boi4, boi5, click;
  private Texture nextTexture;
  private GoodActor accord;
  private Texture accordTexture;
  /**
   * game is kept so the screen can reach the asset manager, the ads controller and setScreen, and
   * create() from the base class runs during construction, before show builds the scene.
   */
  public ElectricGitar(PuzzleBaby game) {
    super(game);
    this.game = game;
    create();
  }

  @Override
  public void show() {
    game.getAssetManager().load("backgr/backgr5.png", Texture.class);
    game.getAssetManager().load("musicinstruments/electricGitar.png", Texture.class);
    game.getAssetManager().load("musicinstruments/gitarAtlas.atlas", TextureAtlas.class);
    game.getAssetManager().load("musicinstruments/accord.png", Texture.class);

    // finishLoading blocks until the four queued files are ready, so the get calls below cannot
    // fail for them. The guitar sounds, click, star, back and next textures are not queued here,
    // so they must already be loaded in the manager or get throws.
    game.getAssetManager().finishLoading();

    // The world height is fixed at h and the width is scaled by viewWidth over viewHeight, so the
    // fixed coordinates used below keep the same aspect on every device.
    mainStage = new Stage(new FitViewport(h * viewWidth / viewHeight, h));

    Gdx.input.setInputProcessor(mainStage);
    // Catching BACK stops the system from closing the app, and update then handles the key itself.
    Gdx.input.setCatchKey(Input.Keys.BACK, true);

    background = new GoodActor();
    backgroundTexture = game.getAssetManager().get("backgr/backgr5.png");
    backgroundTexture.setFilter(Linear, Linear);
    background.setTextureTex(backgroundTexture);
    mainStage.addActor(background);

    background2 = new GoodActor();
    gitarTexture = game.getAssetManager().get("musicinstruments/electricGitar.png");
    gitarTexture.setFilter(Linear, Linear);
    background2.setTextureTex(gitarTexture);
    background2.setSize(background2.getWidth(), background2.getHeight());
    background2.setPosition(20, 240 - 20);
    mainStage.addActor(background2);

    do1 = game.getAssetManager().get("electroGuitar/do.ogg");
    re1 = game.getAssetManager().get("electroGuitar/re.ogg");
    mi1 = game.getAssetManager().get("electroGuitar/mi.ogg");
    fa1 = game.getAssetManager().get("electroGuitar/fa.ogg");
    sol1 = game.getAssetManager().get("electroGuitar/sol.ogg");
    lja1 = game.getAssetManager().get("electroGuitar/lja.ogg");
    boi = game.getAssetManager().get("electroGuitar/boi.ogg");
    boi2 = game.getAssetManager().get("electroGuitar/boi2.ogg");
    boi3 = game.getAssetManager().get("electroGuitar/boi3.ogg");
    boi4 = game.getAssetManager().get("electroGuitar/boi4.ogg");
    boi5 = game.getAssetManager().get("electroGuitar/boi5.ogg");
    click = game.getAssetManager().get("menu/click.ogg", Sound.class);
    atlas = game.getAssetManager().get("musicinstruments/gitarAtlas.atlas");

    // The v and n regions are paired by index, so colorb[k] and colorb2[k] describe the same
    // string. A missing region name leaves null and fails at getTexture.
    final String[] textColor = {"v1", "v2", "v3", "v4", "v5", "v6"};
    colorb = new TextureRegion[textColor.length];
    for (int i = 0; i < textColor.length; i++) {
      colorb[i] = atlas.findRegion(textColor[i]);
      colorb[i].getTexture().setFilter(Linear, Linear);
    }
    final String[] textColor2 = {"n1", "n2", "n3", "n4", "n5", "n6"};
    colorb2 = new TextureRegion[textColor2.length];
    for (int i = 0; i < textColor2.length; i++) {
      colorb2[i] = atlas.findRegion(textColor2[i]);
      colorb2[i].getTexture().setFilter(Linear, Linear);
    }
    //**star**
    starTexture = game.getAssetManager().get("menu/star1.png");
    starTexture.setFilter(Linear, Linear);

    //**white key**
    keyDoList = new Array<GoodActor>();
    // The field i is reused as the loop counter. For i = 3, setWhiteKey gets 955, 0.78 * 3 = 2.34
    // and 723 + 3 * 43 = 852.
    for (i = 0; i < 6; i++) {
      keyDo = new GoodActor();
      keyDo.setWhiteKey(colorb[i], colorb2[i], 955f, 0.78f * i, 723f + i * 43f);
      // alpha with no duration sets opacity to 0.8 at once rather than fading.
      keyDo.addAction(alpha(0.8f));
      keyDoList.add(keyDo);
      mainStage.addActor(keyDo);
    }

    for (final GoodActor kedo : keyDoList) {
      kedo.addListener(new InputListener() {
        // Each listener owns its own flag. It blocks repeated notes while one pointer stays over
        // the same key and is reset only by exit.
        boolean playing = false;

        @Override
        public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
          super.enter(event, x, y, pointer, fromActor);
          if (!playing) {
            // The key is found by identity against its list position, which selects the note and
            // the star's start x. That x rises from 990 for the first key to 1870 for the sixth.
            if (kedo == keyDoList.get(0)) {
              do1.play();
              // starActor keeps only the newest star, and earlier stars live on through uiStage.
              starActor = new StarActor(starTexture, 990, 0f, 710, 200f);
              uiStage.addActor(starActor);
            }

            if (kedo == keyDoList.get(1)) {
              re1.play();
              starActor = new StarActor(starTexture, 1170, 0f, 730, 200f);
              uiStage.addActor(starActor);
            }

            if (kedo == keyDoList.get(2)) {
              mi1.play();
              starActor = new StarActor(starTexture, 1330, 0f, 770, 200f);
              uiStage.addActor(starActor);
            }

            if (kedo == keyDoList.get(3)) {
              fa1.play();
              starActor = new StarActor(starTexture, 1520, 0f, 810, 200f);
              uiStage.addActor(starActor);
            }

            if (kedo == keyDoList.get(4)) {
              sol1.play();
              starActor = new StarActor(starTexture, 1690, 0f, 850, 200f);
              uiStage.addActor(starActor);
            }

            if (kedo == keyDoList.get(5)) {
              lja1.play();
              starActor = new StarActor(starTexture, 1870, 0f, 890, 200f);
              uiStage.addActor(starActor);
            }
            playing = true;
          }
        }

        @Override
        public void exit(InputEvent event, float x, float y, int pointer, Actor fromActor) {
          super.exit(event, x, y, pointer, fromActor);
          playing = false;
        }
      });
    }

    final Sound[] bois = {boi, boi2, boi3, boi4, boi5};
    accord = new GoodActor();
    accordTexture = game.getAssetManager().get("musicinstruments/accord.png");
    accordTexture.setFilter(Linear, Linear);
    accord.setTextureTex(accordTexture);
    accord.setPosition(480, 590);
    accord.setZIndex(1000);
    accord.addListener(new InputListener() {
      @Override
      public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Arrays.asList is backed by bois, so the shuffle reorders the array itself and bois[0] is
        // a random one of the five strum sounds.
        Collections.shuffle(Arrays.asList(bois));

        bois[0].play();
        // The chord grows to 1.2 over 0.3 seconds, then the zero-duration scaleTo snaps it back to
        // normal size.
        accord.addAction(sequence(scaleTo(1.2f, 1.2f, 0.3f), scaleTo(1f, 1f)));
        starActor = new StarActor(starTexture, 550, 0f, 570, 500f);
        uiStage.addActor(starActor);
        // Returning true claims the touch, so later touch events for this pointer go to the chord.
        return true;
      }
    });
    mainStage.addActor(accord);
    //**home**
    homeTexture = game.getAssetManager().get("menu/back1.png");
    homeTexture.setFilter(Linear, Linear);
    home = new ImageButton(new TextureRegionDrawable(new TextureRegion(homeTexture)));
    home.setPosition(2190, 1240);
    home.setSize(170f, 170f);
    home.addListener(new InputListener() {
      @Override
      public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // touchDown returns true so touchUp arrives here. The button's own click handling toggles
        // isChecked on a tap released over it, so the screen changes only after such a tap.
        if (home.isChecked()) {
          game.setScreen(new MenuAnimal(game));
        }
      }

      @Override
      public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // The click sounds on press, before the release that decides whether to navigate.
        click.play();
        return true;
      }
    });
    mainStage.addActor(home);
    //**next**
    nextTexture = game.getAssetManager().get("menu/nextround.png");
    nextTexture.setFilter(Linear, Linear);
    next = new ImageButton(new TextureRegionDrawable(new TextureRegion(nextTexture)));
    next.setPosition(2370, 1240);
    next.setSize(170f, 170f);
    next.addListener(new InputListener() {
      @Override
      public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // Same pattern as home: a completed tap leaves the button checked and opens the Variety
        // screen.
        if (next.isChecked()) {
          game.setScreen(new Variety(game));
        }
      }

      @Override
      public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        click.play();
        return true;
      }
    });
    mainStage.addActor(next);
    // The screen asks the ads controller to show ads each time it is shown.
    game.adsController.showAds(true);
    camera = new OrthographicCamera();
    // The camera uses the same world size as the viewport, so both cover matching coordinates.
    camera.setToOrtho(false, h * viewWidth / viewHeight, h);
  }

  @Override
  public void update(float dt) {
    // isKeyJustPressed is true only on the frame the key goes down, so holding BACK opens the menu
    // once.
    if (Gdx.input.isKeyJustPressed(Input.Keys.BACK)) {
      game.setScreen(new MenuAnimal(game));
    }
  }

  @Override
  public boolean scrolled(float amountX, float amountY) {
    // Returning false leaves scroll events unconsumed.
    return false;
  }

  @Override
  public void dispose() {
    // Textures and sounds stay with the asset manager, and only the stage and the key actors are
    // released here.
    mainStage.dispose();
    for (GoodActor kedo : keyDoList) kedo.remove();
  }
}
