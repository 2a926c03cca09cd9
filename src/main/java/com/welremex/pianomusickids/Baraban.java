/*
 * Shows a drum kit screen. show loads the backdrop, stand and drum atlas, builds a fresh stage,
 * places eight drum actors with a sound each, and adds home and next buttons. A drum fires when a
 * pointer comes onto it: it pulses in size, plays its sound and adds a star effect to the UI
 * stage, then stays quiet until the pointer leaves. Home and the back key return to MenuAnimal,
 * and next opens Xilophone. The sounds, the click and the star and button textures are fetched
 * here but not queued, so they must already be loaded.
 */
package com.welremex.pianomusickids;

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
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.FitViewport;

public class Baraban extends BaseScreen {

    private OrthographicCamera camera;
    private final PuzzleBaby game;
    private TextureAtlas atlas;
    private Texture backb7, stativTexture, starTexture, backb6;
    private GoodActor tarelkaL, verhN, tarelkaP, nizL, verhL, verhCentr, nizP, nizCentr, background, background2;
    private TextureRegion baverhN, banizCentr, banizP, baverhL, batarelkaL, baverhCentr, banizL, batarelkaP;
    private Sound re1, do2, si2, do1, lja1, sol1, fa1, mi1, click;
    private Texture backgroundTexture;
    private ImageButton next, home;
    /**
     * Holds the eight drums in the order show adds them. Each listener maps a drum to its sound
     * and star by its index here, so changing the add order changes which drum plays which sound.
     */
    private Array<GoodActor> barabanList;
    private int i;
    private StarActor starActor;

    public Baraban(PuzzleBaby game) {
        super(game);

        this.game=game;
        create();
    }

    @Override
    public void show() {

        game.getAssetManager().load("backgr/backgr5.png", Texture.class);
        game.getAssetManager().load("musicinstruments/shtativy.png", Texture.class);
        game.getAssetManager().load("musicinstruments/barabanAtlas.atlas", TextureAtlas.class);
        // Blocks until every queued asset, including the three above, has loaded, so the get calls
        // below succeed for them.
        game.getAssetManager().finishLoading();

        // The viewport width is scaled by viewWidth/viewHeight, so the world keeps that aspect
        // ratio at height h. A new stage is built on every show and replaces mainStage.
        mainStage = new Stage(new FitViewport(viewWidth * h / viewHeight, h));
        Gdx.input.setInputProcessor(mainStage);
        // Catching BACK stops the system from handling the key, so update can send it to
        // MenuAnimal instead.
        Gdx.input.setCatchKey(Input.Keys.BACK, true);

        background = new GoodActor();
        backgroundTexture = game.getAssetManager().get("backgr/backgr5.png");
        backgroundTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        background.setTextureTex(backgroundTexture);
        mainStage.addActor(background);

        background2 = new GoodActor();
        stativTexture = game.getAssetManager().get("musicinstruments/shtativy.png");
        stativTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        background2.setTextureTex(stativTexture);
        // Stretches the stand 10% wider at the same height, then centers it using the widened
        // width.
        background2.setSize(background2.getWidth()*1.1f, background2.getHeight());
        background2.setPosition(w/2f - background2.getWidth()/2, 200);
        mainStage.addActor(background2);

        // AssetManager.get throws if an asset is not loaded, so these drum sounds and the menu
        // assets below must be loaded before this screen is shown.
        do1 = game.getAssetManager().get("drums/do.ogg");
        re1 = game.getAssetManager().get("drums/re.ogg");
        mi1 = game.getAssetManager().get("drums/mi.ogg");
        fa1 = game.getAssetManager().get("drums/fa.ogg");
        sol1 = game.getAssetManager().get("drums/sol.ogg");
        lja1 = game.getAssetManager().get("drums/lja.ogg");
        si2 = game.getAssetManager().get("drums/ta1.ogg");
        do2 = game.getAssetManager().get("drums/ta2.ogg");
        click = game.getAssetManager().get("menu/click.ogg", Sound.class);


        atlas = game.getAssetManager().get("musicinstruments/barabanAtlas.atlas");

        starTexture = game.getAssetManager().get("menu/star1.png");
        starTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        barabanList = new Array<GoodActor>();

        nizCentr = new GoodActor() ;
        banizCentr = new TextureRegion(atlas.findRegion("nizCentr"));
        // Setting the filter on the region's texture changes the whole atlas page, which the other
        // drum regions may share.
        banizCentr.getTexture().setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
        nizCentr.setTexture(banizCentr);
        // Positions are computed from getWidth after setTexture, so each drum is placed by its own
        // size; this one is centered on x = w/2 with its bottom at 380.
        nizCentr.setPosition(w/2f - nizCentr.getWidth()/2, 380);
        barabanList.add(nizCentr);
        mainStage.addActor(nizCentr);

        verhCentr = new GoodActor() ;
        baverhCentr = new TextureRegion(atlas.findRegion("verhCentr"));
        baverhCentr.getTexture().setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
        verhCentr.setTexture(baverhCentr);
        verhCentr.setPosition(w/2f - verhCentr.getWidth()/2, 910);
        barabanList.add(verhCentr);
        mainStage.addActor(verhCentr);


        nizL = new GoodActor() ;
        banizL = new TextureRegion(atlas.findRegion("nizL"));
        banizL.getTexture().setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
        nizL.setTexture(banizL);
        // Side drums are offset from the center by multiples of their own width: for a region 200
        // wide, x is w/2 - 324 here, and w/2 + 116 for nizP.
        nizL.setPosition(w/2f - nizL.getWidth() * 1.62f, 320);
        barabanList.add(nizL);
        mainStage.addActor(nizL);

        nizP = new GoodActor() ;
        banizP = new TextureRegion(atlas.findRegion("nizP"));
        banizP.getTexture().setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
        nizP.setTexture(banizP);
        nizP.setPosition(w/2f + nizP.getWidth() * 0.58f, 320);
        barabanList.add(nizP);
        mainStage.addActor(nizP);

        verhL = new GoodActor() ;
        baverhL = new TextureRegion(atlas.findRegion("verhL"));
        baverhL.getTexture().setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
        verhL.setTexture(baverhL);
        verhL.setPosition(w/2f - verhL.getWidth() * 1.6f, 800);
        barabanList.add(verhL);
        mainStage.addActor(verhL);

        verhN = new GoodActor() ;
        baverhN = new TextureRegion(atlas.findRegion("verhN"));
        baverhN.getTexture().setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
        verhN.setTexture(baverhN);
        verhN.setPosition(w/2f + verhN.getWidth() * 0.6f, 800);
        barabanList.add(verhN);
        mainStage.addActor(verhN);


        tarelkaL = new GoodActor() ;
        batarelkaL = new TextureRegion(atlas.findRegion("tarelkaL"));
        batarelkaL.getTexture().setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
        tarelkaL.setTexture(batarelkaL);
        tarelkaL.setPosition(w/2f - tarelkaL.getWidth() * 2.29f, 900);
        barabanList.add(tarelkaL);
        mainStage.addActor(tarelkaL);

        tarelkaP = new GoodActor() ;
        batarelkaP = new TextureRegion(atlas.findRegion("tarelkaP"));
        batarelkaP.getTexture().setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
        tarelkaP.setTexture(batarelkaP);
        tarelkaP.setPosition(w/2f + tarelkaP.getWidth() * 1.32f, 900);
        barabanList.add(tarelkaP);
        mainStage.addActor(tarelkaP);

        // Each pass through the loop builds its own listener, so every drum has a separate playing
        // flag; kedo is final so that the listener can capture it.
        for (final  GoodActor kedo : barabanList) {
            kedo.addListener(new InputListener() {
                // Blocks repeat hits while the pointer stays over the drum; it is set on the first
                // enter and cleared on exit.
                boolean playing = false;
                @Override
                public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
                    super.enter(event, x, y, pointer, fromActor);
                    if (!playing) {

                        // Pulses to 105% and back over 0.2 s in total.
                        kedo.addAction(Actions.sequence(Actions.scaleTo(1.05f, 1.05f, 0.10f), Actions.scaleTo(1f, 1f, 0.10f)));
                        // Only one branch can match, since each index holds a different actor; the
                        // index order is nizCentr, verhCentr, nizL, nizP, verhL, verhN, tarelkaL,
                        // tarelkaP.
                        if (kedo == barabanList.get(0)) {
                            lja1.play();
                            // Each hit adds a new StarActor to uiStage, and the field keeps only
                            // the latest one.
                            starActor = new StarActor(starTexture, 1200, 0, 550, 400);
                            uiStage.addActor(starActor);
                        }

                        if (kedo == barabanList.get(1)) {
                            re1.play();
                            starActor = new StarActor(starTexture, 1200, 0, 1080, 400);
                            uiStage.addActor(starActor);
                        }

                        if (kedo == barabanList.get(2)) {
                            sol1.play();
                            starActor = new StarActor(starTexture, 730, 0, 620, 400);
                            uiStage.addActor(starActor);
                        }

                        if (kedo == barabanList.get(3)) {
                            fa1.play();
                            starActor = new StarActor(starTexture, 1650, 0, 620, 400);
                            uiStage.addActor(starActor);
                        }

                        if (kedo == barabanList.get(4)) {
                            mi1.play();
                            starActor = new StarActor(starTexture, 900, 0, 980, 400);
                            uiStage.addActor(starActor);
                        }

                        if (kedo == barabanList.get(5)) {
                            do1.play();
                            starActor = new StarActor(starTexture, 1500, 0, 980, 400);
                            uiStage.addActor(starActor);
                        }

                        if (kedo == barabanList.get(6)) {
                            si2.play();
                            starActor = new StarActor(starTexture, 520, 0, 1000, 400);
                            uiStage.addActor(starActor);
                        }

                        if (kedo == barabanList.get(7)) {
                            do2.play();
                            starActor = new StarActor(starTexture, 1890, 0, 1000, 400);
                            uiStage.addActor(starActor);
                        }
                        // Set after the branches, so a pointer that stays on the drum does not
                        // trigger it again.
                        playing = true;
                    }
                }

                @Override
                public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
                    super.exit(event, x, y, pointer, toActor);
                    // Clearing the flag rearms the drum for its next enter.
                    playing = false;
                }
            });
        }


        backb6 = game.getAssetManager().get("menu/back1.png");
        backb6.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        home = new ImageButton(new TextureRegionDrawable(new TextureRegion(backb6)));
        home.setPosition(2190, 1240);
        home.setSize(170, 170);
        // touchDown returns true, so this listener also receives the matching touchUp.
        home.addListener(new InputListener(){
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Button's own click listener, added in its constructor, handles touchUp before
                // this one and toggles checked on a completed click, so the screen changes only
                // when the release lands on the button.
                if(home.isChecked()){
                    game.setScreen(new MenuAnimal(game));
                }
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // The click plays on press, before it is known whether the release will count.
                click.play();
                return true;
            }
        });
        mainStage.addActor(home);

        backb7 = game.getAssetManager().get("menu/nextround.png");
        backb7.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        next = new ImageButton(new TextureRegionDrawable(new TextureRegion(backb7)));
        next.setPosition(2370, 1240);
        next.setSize(170, 170);
        next.addListener(new InputListener(){
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // The same check as home, so a release on the button moves on to Xilophone.
                if(next.isChecked()){
                    game.setScreen(new Xilophone(game));
                }
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                click.play();
                return true;
            }
        });
        mainStage.addActor(next);

        game.adsController.showAds(true);

        camera = new OrthographicCamera();
        camera.setToOrtho(false,viewWidth * h / viewHeight, h);

    }


    @Override
    public void update(float dt) {
        // Polled every frame; this works because show set the BACK key to be caught.
        if (Gdx.input.isKeyJustPressed(Input.Keys.BACK)){
            game.setScreen(new MenuAnimal(game));
        }
    }

    @Override
    public void dispose() {
        mainStage.dispose();
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        // Returning false leaves scroll events unhandled.
        return false;
    }

}
