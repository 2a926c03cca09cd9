/*
 * A drag-and-drop matching screen in which five pieces, drawn from the "1a" to "5a" atlas regions,
 * are dropped onto five fixed targets from the "1b" to "5b" regions. show() loads the assets and
 * adds to mainStage, in this order, the background, the targets, the draggable pieces with their
 * touch listeners, and the back and next buttons. Each piece's listener does the work: touchDown
 * saves the grab offset, touchDragged moves and clamps the piece, and touchUp checks every target
 * for overlap. On a match by index, the piece snaps onto the target, locks, plays its instrument
 * sound, bursts stars into uiStage and is counted in flaglist, and when all five are counted the
 * ending sound plays. update() handles the device back key, and dispose() destroys the actors and
 * the stage.
 */
package com.welremex.pianomusickids;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.FitViewport;

import java.util.ArrayList;

public class Jigsaw3 extends BaseScreen {

    /**
     * Field used as the loop counter when the pieces are built, so it holds 5 once show()
     * finishes; the listeners use the captured piece and never read it.
     */
    int animalIndex;
    private String[] animalNameAll;


    // Assets
    private TextureAtlas atlas;
    private Texture backgroundTexture;
    private Texture starTexture2;
    private Texture starTexture3;
    private ImageButton backButton;
    private Texture backTexture;
    private Texture nextTexture;
    private GoodActor background;
    private OrthographicCamera camera;
    private Sound click;
    private Color[] colors;
    /**
     * Pieces already snapped onto their matching target; its size reaching the piece count marks
     * the puzzle as finished.
     */
    private ArrayList<ShadowMatch> flaglist;
    /**
     * The five drop targets, in the order of the needs array, and scanned in that order on every
     * release.
     */
    private ArrayList<Shadow> forceList;

    private Sound music5;
    /**
     * Every piece in creation order; a piece's position in this list decides which of music1 to
     * music5 it plays.
     */
    private ArrayList<ShadowMatch> musInstrumentList;
    private Sound music1;
    private Sound music2;
    private Sound music3;
    private Sound music4;
    private TextureRegion shadowRegion;
    private TextureRegion animalRegion;
    private ImageButton nextButton;
    private Sound ovazii;
    /**
     * Shared by all piece listeners; each release resets it and sets it when the dropped piece
     * overlaps any target.
     */
    boolean overForce;
    private Shadow shadow;
    private StarActor2 starN;
    private StarActor2 starV;
    private TextureAtlas stars;

    private final PuzzleBaby game;

    public Jigsaw3 (PuzzleBaby game){
        super(game);
        this.game = game;
        create();
    }
    @Override
    public void show() {
        // Only these two assets are queued, and finishLoading blocks until they are ready; the
        // later get calls for the menu, sound and instrument assets need those already loaded in
        // the asset manager, or get fails.
        game.getAssetManager().load("jigsaw/jigsaw3.png", Texture.class);
        game.getAssetManager().load("jigsaw/jigsaw_puzzle3.atlas", TextureAtlas.class);
        game.getAssetManager().finishLoading();

        // The viewport height is h and its width is scaled by viewWidth/viewHeight, which keeps
        // that aspect ratio.
        mainStage = new Stage(new FitViewport(h *viewWidth/viewHeight, h));
        Gdx.input.setInputProcessor(mainStage);
        // Catching BACK stops the system from acting on the key, so update() can read it and
        // return to the menu itself.
        Gdx.input.setCatchKey(Input.Keys.BACK, true);
        click = game.getAssetManager().get("menu/click.ogg");
        ovazii = game.getAssetManager().get("animalsounds/ending.ogg");
        music1 = game.getAssetManager().get("instruments/skripka.ogg");
        music2 = game.getAssetManager().get("instruments/arfa.ogg");
        music3 = game.getAssetManager().get("instruments/didjeridu.ogg");
        music4 = game.getAssetManager().get("instruments/bongo.ogg");
        music5 = game.getAssetManager().get("instruments/kontrobas.ogg");


        background = new GoodActor();
        backgroundTexture = game.getAssetManager().get("jigsaw/jigsaw3.png");
        backgroundTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        // set image
        background.setTextureTex(backgroundTexture);
        mainStage.addActor(background);

        //-------------------------stars-----------------------------------------------------------
        atlas = game.getAssetManager().get("jigsaw/jigsaw_puzzle3.atlas");
        starTexture2 = game.getAssetManager().get("menu/star2.png");
        starTexture2.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        starTexture3 = game.getAssetManager().get("menu/star3.png");
        starTexture3.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        // Fifteen alternating tints, one for each pass of the star loop in touchUp (i from 0 to
        // 14); that loop indexes this array directly, so it must hold at least 15 entries.
        colors = new Color[] {Color.WHITE,
                Color.SKY,
                Color.WHITE,
                Color.SKY,
                Color.WHITE,
                Color.SKY,
                Color.WHITE,
                Color.SKY,
                Color.WHITE,
                Color.SKY,
                Color.WHITE,
                Color.SKY,
                Color.WHITE,
                Color.SKY,
                Color.WHITE};


        final String[] needs = new String[]{"1b", "2b", "3b", "4b", "5b"};
        forceList = new ArrayList<Shadow>();

        // Each target gets a fixed stage position chosen by its index; targets are added before
        // the pieces, so they draw underneath them.
        for (int i = 0; i < 5; i++) {

            shadow = new Shadow(needs[i]);
            shadowRegion = atlas.findRegion(needs[i]);
            shadowRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            shadow.setTexture(shadowRegion);
            shadow.setSize(shadow.getWidth(), shadow.getHeight());
            shadow.setOriginCenter();
            shadow.setRectangleBoundary();

            if (i == 0)
                shadow.setPosition(770, 850);
            if (i == 1)
                shadow.setPosition(1720, 850);
            if (i == 2)
                shadow.setPosition(1390, 550);
            if (i == 3)
                shadow.setPosition(770, 200);
            if (i == 4)
                shadow.setPosition(2020, 200);

            forceList.add(shadow);
            mainStage.addActor(shadow);
        }
//-----------------------------------------------------------------------------------------------------------------
        animalNameAll = new String[]{"1a", "2a", "3a", "4a", "5a"};


        flaglist = new ArrayList<ShadowMatch>();
        musInstrumentList = new ArrayList<ShadowMatch>();
        // Each piece gets its own listener that captures the final local animal, so the per-piece
        // state such as offsets and dragable lives on the piece itself.
        for (animalIndex = 0; animalIndex < animalNameAll.length; animalIndex++) {

            final ShadowMatch animal = new ShadowMatch(animalNameAll[animalIndex]);
            animalRegion = atlas.findRegion(animalNameAll[animalIndex]);
            animalRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            // set image
            animal.setTexture(animalRegion);
            // Pieces start at two thirds of their region size; the scale of 1.5 applied while
            // dragging and after placing brings the factor to 1.5 × 2/3 = 1.
            animal.setSize(animal.getWidth() / 1.5f, animal.getHeight() / 1.5f);

            // define origin
            animal.setOriginCenter();
//--------------------------------------------------------------------------------------------------------------------------------------------

            // set an initial position
            if (animalIndex == 0)
                animal.setPosition(30, 220);
            if (animalIndex == 1)
                animal.setPosition(300, 470);
            if (animalIndex == 2)
                animal.setPosition(30, 640);
            if (animalIndex == 3)
                animal.setPosition(300, 850);
            if (animalIndex == 4)
                animal.setPosition(30, 1000);

            musInstrumentList.add(animal);

            // Called after setSize and setPosition so the boundary matches the reduced size and
            // the start position.
            animal.setRectangleBoundary();


            animal.addListener(new InputListener() {

                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                    // A piece that is already placed keeps reacting to taps: it plays its own
                    // sound and bounces from scale 1.6 back to 1.5. The piece is found by identity
                    // in musInstrumentList.
                    if (!animal.dragable) {
                        if (animal == musInstrumentList.get(0)) {
                            music1.play();
                            animal.addAction(Actions.sequence(Actions.scaleTo(1.6f, 1.6f, .2f), Actions.scaleTo(1.5f, 1.5f, .2f)));
                        }
                        if (animal == musInstrumentList.get(1)) {
                            music2.play();
                            animal.addAction(Actions.sequence(Actions.scaleTo(1.6f, 1.6f, .2f), Actions.scaleTo(1.5f, 1.5f, .2f)));
                        }
                        if (animal == musInstrumentList.get(2)) {
                            music3.play();
                            animal.addAction(Actions.sequence(Actions.scaleTo(1.6f, 1.6f, .2f), Actions.scaleTo(1.5f, 1.5f, .2f)));
                        }
                        if (animal == musInstrumentList.get(3)) {
                            music4.play();
                            animal.addAction(Actions.sequence(Actions.scaleTo(1.6f, 1.6f, .2f), Actions.scaleTo(1.5f, 1.5f, .2f)));
                        }
                        if (animal == musInstrumentList.get(4)) {
                            music5.play();
                            animal.addAction(Actions.sequence(Actions.scaleTo(1.6f, 1.6f, .2f), Actions.scaleTo(1.5f, 1.5f, .2f)));
                        }
                    }
                    // Returning false means the listener is not handed the rest of this touch, so
                    // a placed piece gets no drag or release events and can never be moved or
                    // counted again.
                    if (!animal.dragable) {
                        return false;
                    }

                    // save the offset
                    animal.offsetY = y ;
                    animal.offsetX = x ;
                    // The stage coordinates of the grab point are kept so a wrong drop can slide
                    // the piece back to where it was grabbed.
                    animal.originalX = event.getStageX();
                    animal.originalY = event.getStageY();
                    // The piece is clamped inside the screen width, and its bottom edge is held at
                    // y = 280 or above, not 0, and its top edge at or below h.
                    if (animal.getX() < 0) {
                        animal.setX(0);
                    }
                    if (animal.getX() + animal.getWidth() > w ) {
                        animal.setX(w - animal.getWidth());
                    }
                    if (animal.getY() < 280) {
                        animal.setY(280);
                    }
                    if (animal.getY() + animal.getHeight() > h) {
                        animal.setY(h - animal.getHeight());
                    }
                    return true;
                }


                @Override
                public void touchDragged(InputEvent event, float x, float y, int pointer) {
                    if (!animal.dragable) {
                        return;
                    }

                    // get the difference between the current mouse/stylus position
                    // and the saved offset


                    animal.moveBy(x - animal.offsetX, y - animal.offsetY);

                    // A scaleTo with no duration takes effect on the next act, so the piece shows
                    // at 1.5 while it is being dragged; this adds one action per drag event.
                    animal.addAction(Actions.scaleTo(1.5f, 1.5f));

                    // Moving the piece to the front draws it above the other pieces and the
                    // targets while it is carried.
                    animal.toFront();

                    if (animal.getX() < 0) {
                        animal.setX(0);
                    }

                    if (animal.getX() + animal.getWidth() > w ) {
                        animal.setX(w - animal.getWidth());
                    }
                    if (animal.getY() < 280) {
                        animal.setY(280);
                    }
                    if (animal.getY() + animal.getHeight() > h) {
                        animal.setY(h - animal.getHeight());
                    }


                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                    // This value is reset on each release, so a result from an earlier drop never
                    // carries over.
                    overForce = false;

                    for (Shadow f : forceList) {

                        // Every target is tested, not only the matching one, so dropping on a
                        // wrong target is detected and handled after the loop.
                        if (animal.overlaps(f, false)) {
                            overForce = true;
                            animal.toFront();
                            animal.addAction(Actions.scaleTo(1.5f, 1.5f));

                            // The match compares the piece's index with the target's index; only
                            // an equal pair snaps, and any other overlap falls through to the next
                            // target.
                            if (animal.getAnimalIndex() == f.getForceIndex()) {
                                // The snap lines up the two origins in stage space. With a target
                                // at x 770 and originX 100, and a piece with originX 60, newX =
                                // 100 - 60 + 770 = 810.
                                float newX = f.getOriginX() - animal.getOriginX() + f.getX();
                                float newY = f.getOriginY() - animal.getOriginY() + f.getY();
                                // Clearing dragable before anything else makes later touchDown
                                // calls return false, which locks the piece on this target.
                                animal.dragable = false;
                                animal.addAction(Actions.moveTo(newX, newY, 0.2f));

                                if (animal == musInstrumentList.get(0)) {
                                    music1.play();
                                    animal.addAction(Actions.sequence(Actions.scaleTo(1.6f, 1.6f, .2f), Actions.scaleTo(1.5f, 1.5f, .2f)));
                                }
                                if (animal == musInstrumentList.get(1)) {
                                    music2.play();
                                    animal.addAction(Actions.sequence(Actions.scaleTo(1.6f, 1.6f, .2f), Actions.scaleTo(1.5f, 1.5f, .2f)));
                                }
                                if (animal == musInstrumentList.get(2)) {
                                    music3.play();
                                    animal.addAction(Actions.sequence(Actions.scaleTo(1.6f, 1.6f, .2f), Actions.scaleTo(1.5f, 1.5f, .2f)));
                                }
                                if (animal == musInstrumentList.get(3)) {
                                    music4.play();
                                    animal.addAction(Actions.sequence(Actions.scaleTo(1.6f, 1.6f, .2f), Actions.scaleTo(1.5f, 1.5f, .2f)));
                                }
                                if (animal == musInstrumentList.get(4)) {
                                    music5.play();
                                    animal.addAction(Actions.sequence(Actions.scaleTo(1.6f, 1.6f, .2f), Actions.scaleTo(1.5f, 1.5f, .2f)));
                                }
                                f.addAnimal(animal);
                                // A piece reaches this point only once, because it is locked right
                                // after, so the list never holds duplicates.
                                flaglist.add(animal);

                                // Fifteen passes add two stars each, 30 in total. Each pass draws
                                // its random arguments from -70·i to 70·i, so the spread widens
                                // from 0 at i = 0 to ±980 at i = 14.
                                for (int i = 0; i < 15; i++) {

                                    // The snap moveTo has not run yet at this point, so the stars
                                    // start from the drop point offset by (100, 150), not from the
                                    // target.
                                    starV = new StarActor2(starTexture2, animal.getX() + 100, MathUtils.random(-70 * i, i * 70), animal.getY() + 150, MathUtils.random(-70 * i, i * 70), colors[i]);
                                    uiStage.addActor(starV);
                                    starN = new StarActor2(starTexture3, animal.getX() + 100, MathUtils.random(-70 * i, i * 70), animal.getY() + 150, MathUtils.random(-70 * i, i * 70), colors[i]);
                                    uiStage.addActor(starN);
                                }
                                animal.addAction(Actions.sequence(Actions.scaleTo(1.6f, 1.6f, .2f), Actions.scaleTo(1.5f, 1.5f, .2f)));
                                // The ending sound plays once, when the last of the five pieces is
                                // placed.
                                if (flaglist.size() == animalNameAll.length) {
                                    ovazii.play();
                                }
                                // Returning here skips the move-back and the clamping below, so
                                // they cannot override the snap.
                                return;
                            }
                        }

                    }
                    // Only a drop on a wrong target sends the piece back: it slides to its grab
                    // position (stage point minus local offset, which is exact while the piece is
                    // unscaled) and its scale returns to 1. A drop on empty space leaves the piece
                    // where it landed, at scale 1.5.
                    if (overForce) {

                        animal.addAction(Actions.moveTo(animal.originalX - animal.offsetX, animal.originalY - animal.offsetY, 0.2f));
                        animal.addAction(Actions.scaleTo(1.0f, 1.0f));
                    }
                    // The clamping here acts on the dropped position at once; any queued move-back
                    // runs later in act and may place the piece outside these bounds.
                    if (animal.getX() < 0) {
                        animal.setX(0);
                    }

                    if (animal.getX() + animal.getWidth() > w) {
                        animal.setX(w - animal.getWidth());
                    }
                    if (animal.getY() < 280) {
                        animal.setY(280);
                    }
                    if (animal.getY() + animal.getHeight() > h) {
                        animal.setY(h - animal.getHeight());
                    }
                }
            });

            mainStage.addActor(animal);

        }

        // The back button sits at (2190, 1240) with a size of 170, next to the next button at x
        // 2370, both in viewport units.
        backTexture = game.getAssetManager().get("menu/back1.png");
        backTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        backButton = new ImageButton(new TextureRegionDrawable(new TextureRegion(backTexture)));
        backButton.setPosition(2190, 1240);
        backButton.setSize(170, 170);

        backButton.addListener(new InputListener(){
            // This stops every sound the screen can play, so none goes on playing into the menu,
            // then shows an interstitial ad and switches screens.
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                ovazii.stop();
                music1.stop();
                music2.stop();
                music3.stop();
                music4.stop();
                music5.stop();
                game.adsController.showInterstitial();

                game.setScreen(new MenuAnimal(game));
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                click.play();
                return true;
            }


        });
        mainStage.addActor(backButton); // add button to the UI

//------------------ NEXT --------------------------------------//
        nextTexture = game.getAssetManager().get("menu/nextround.png");
        nextTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        nextButton = new ImageButton(new TextureRegionDrawable(new TextureRegion(nextTexture)));
        nextButton.setPosition(2370, 1240);
        nextButton.setSize(170, 170);
        nextButton.addListener(new InputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                // The screen changes only while the button reports checked; an ImageButton toggles
                // its checked state when it is clicked.
                if(nextButton.isChecked()){

                    ovazii.stop();
                    music1.stop();
                    music2.stop();
                    music3.stop();
                    music4.stop();
                    music5.stop();
                    game.adsController.showInterstitial();
                    // Moving on to the next puzzle does not depend on flaglist, so the round can
                    // be skipped before all pieces are placed.
                    game.setScreen(new Jigsaw4(game));
                }
            }
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                click.play();
                return true;

            }

        });
        mainStage.addActor(nextButton); // add button to the UI

        //------------------------------------------------------------------------------------------------------------
        game.adsController.showAds(true);
        camera = new OrthographicCamera();
        camera.setToOrtho(false, h*viewWidth/viewHeight, h);
        // this will do the following:
        // * Set the position of camera to (viewportWidth / 2,
        //   viewportHeight / 2,0) so that the bottom left
        //   corner of the screen is at (0, 0).
        // * Set its up vector to be (0, 1, 0) (i.e. the y-axis
        //   points up).
    }

    @Override
    public void update(float delta) {

        // This mirrors the back button, stopping every sound, but goes to the menu without showing
        // an interstitial.
        if (Gdx.input.isKeyJustPressed(Input.Keys.BACK)) {
            ovazii.stop();
            music1.stop();
            music2.stop();
            music3.stop();
            music4.stop();
            music5.stop();
            game.setScreen(new MenuAnimal(game));
        }
    }

    @Override
    public void dispose() {

        // The actors are destroyed before mainStage.dispose(). Pieces in flaglist are also in
        // musInstrumentList, so those objects pass through destroy() from both loops.
        background.destroy();
        backButton.remove();

        for (ShadowMatch match : musInstrumentList) {
            match.destroy();
        }
        musInstrumentList.clear();

        for (Shadow shadowItem : forceList) {
            shadowItem.destroy();
        }
        forceList.clear();

        for (ShadowMatch match : flaglist) {
            match.destroy();
        }
        flaglist.clear();
        mainStage.dispose();
    }

    /**
     * Returning false leaves scroll events unhandled, so they pass on to other processors.
     */
    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }
}
