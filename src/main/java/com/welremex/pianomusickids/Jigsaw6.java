/*
 * Runs a drag-and-drop matching round. show() loads the round's picture and atlas, lays five
 * target shadows and five shrunken pieces on mainStage, and gives each piece a touch listener.
 * Dropping a piece on the shadow whose index equals its own snaps it there, locks it, plays its
 * instrument sound, bursts stars on uiStage and adds it to flaglist; once all five are in, the
 * ending sound plays. The back button or the device back key stops every sound and returns to the
 * animal menu, the next button opens the piano screen, and dispose() destroys the actors and the
 * stage.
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
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.FitViewport;

import java.util.ArrayList;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

public class Jigsaw6 extends BaseScreen {

    private final PuzzleBaby game;
    private ImageButton back, next;
    private GoodActor background;
    private OrthographicCamera camera;
    private TextureAtlas atlas;
    /**
     * Pieces in creation order; the listeners compare a piece against entries 0 to 4 of this list
     * to pick its sound, so this order must line up with music1 to music5.
     */
    private ArrayList<ShadowMatch> musInstrumentList;

    private String[] animalNameAll;
    private TextureRegion  animalRegion;
    private Texture backButtonTexture, nextButtonTexture, puzzleTexture;
    /**
     * ovazii is the ending sound, played once every piece has been placed.
     */
    private Sound click, music1, music2, music3, music4, music5, ovazii;
    /**
     * Pieces already snapped into their shadow; its size reaching animalNameAll.length marks the
     * round as complete.
     */
    private ArrayList<ShadowMatch> flaglist;
    private Shadow shadow;
    private TextureRegion shadowRegion;
    /**
     * Target shadows checked on every drop; a piece matches a shadow only when getAnimalIndex
     * equals getForceIndex.
     */
    private ArrayList<Shadow> forceList;
    /**
     * Set during touchUp when the dropped piece overlaps any shadow; true with no match sends the
     * piece back to where the drag began.
     */
    boolean overForce;
    /**
     * Loop counter for building pieces; the listeners identify a piece by its list position, not
     * by this field, because this field keeps changing.
     */
    int index;
    /**
     * Tints for the star burst, read as colors[i] for i from 0 to 14, so it must keep at least 15
     * entries.
     */
    private Color[] colors;
    private StarActor2 starV, starN;
    private TextureAtlas stars;
    private Texture star2Texture, star3Texture;



    /**
     * The stage and actors are not built here; show() builds them.
     */
    public Jigsaw6(PuzzleBaby game) {
        super(game);
        this.game = game;
        create();
    }


    public void show() {

        // Only this round's picture and atlas are queued; finishLoading blocks until they are
        // ready, so the get calls below succeed.
        game.getAssetManager().load("jigsaw/jigsaw6.png", Texture.class);
        game.getAssetManager().load("jigsaw/jigsaw_puzzle6.atlas", TextureAtlas.class);

        game.getAssetManager().finishLoading();
        // World size is h tall and h*viewWidth/viewHeight wide; FitViewport keeps these world
        // coordinates and letterboxes when the screen aspect differs, so the fixed positions below
        // keep their layout.
        mainStage = new Stage(new FitViewport(h*viewWidth/viewHeight, h));
        Gdx.input.setInputProcessor(mainStage);
        // Catching BACK stops Android from handling the key itself, so update() can react to it.
        Gdx.input.setCatchKey(Input.Keys.BACK, true);
        // These sounds are not loaded here, so they must already be in the asset manager;
        // AssetManager.get throws for assets that are not loaded.
        click = game.getAssetManager().get("menu/click.ogg", Sound.class);
        ovazii = game.getAssetManager().get("animalsounds/ending.ogg", Sound.class);
        music1 = game.getAssetManager().get("instruments/piano.ogg", Sound.class);
        music2 = game.getAssetManager().get("instruments/balalayka.ogg", Sound.class);
        music3 = game.getAssetManager().get("instruments/panfleyta.ogg", Sound.class);
        music4 = game.getAssetManager().get("instruments/electrogit1.ogg", Sound.class);
        music5 = game.getAssetManager().get("instruments/volynka.ogg", Sound.class);



        background = new GoodActor();
        puzzleTexture = game.getAssetManager().get("jigsaw/jigsaw6.png", Texture.class);// linear filter for high quality
        puzzleTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        background.setTextureTex(puzzleTexture);
        mainStage.addActor(background);
        atlas = game.getAssetManager().get("jigsaw/jigsaw_puzzle6.atlas", TextureAtlas.class);

        star2Texture = game.getAssetManager().get("menu/star2.png", Texture.class);// linear filter for high quality
        star2Texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        star3Texture = game.getAssetManager().get("menu/star3.png", Texture.class);
        star3Texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        // Fifteen entries, one per star pair spawned on a correct drop.
        colors = new Color[]{
                        Color.WHITE,
                        Color.SKY, Color.WHITE,
                        Color.SKY, Color.WHITE,
                        Color.SKY, Color.WHITE,
                        Color.SKY, Color.WHITE,
                        Color.SKY, Color.WHITE,
                        Color.SKY, Color.WHITE,
                        Color.SKY, Color.WHITE,
                };


        //************************shadow addition*****************************

        String[] shadowNames = {"1b", "2b", "3b", "4b", "5b"};

        // Shadows join the stage before the pieces, so the pieces draw above them.
        forceList = new ArrayList<Shadow>();
        // Each shadow name pairs with the piece name at the same position in animalNameAll; the
        // loop index picks a fixed spot in world coordinates.
        for (int i = 0; i < 5; i++) {
            shadow = new Shadow("" + shadowNames[i]);
            shadowRegion = atlas.findRegion("" + shadowNames[i]);
            shadowRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            shadow.setTexture(shadowRegion);
            shadow.setSize(shadow.getWidth(), shadow.getHeight());
            shadow.setOriginCenter();
            shadow.setRectangleBoundary();
            if (i == 0) {
                shadow.setPosition(770, 850);
            }
            if (i == 1) {
                shadow.setPosition( 1700, 700);
            }
            if (i == 2) {
                shadow.setPosition(1300, 450);
            }
            if (i == 3) {
                shadow.setPosition(770, 220);
            }
            if (i == 4) {
                shadow.setPosition(1920, 170);
            }
            forceList.add(shadow);
            mainStage.addActor(shadow);

        }





        animalNameAll = new String[]{"1a", "2a", "3a", "4a", "5a"};
        flaglist = new ArrayList<ShadowMatch>();
        musInstrumentList = new ArrayList<ShadowMatch>();
        index = 0;
        // Pieces are built in order, so musInstrumentList.get(k) is the piece built from
        // animalNameAll[k].
        while (index < animalNameAll.length) {
            // Declared final so the anonymous listener below can capture this particular piece.
            final ShadowMatch vehicle = new ShadowMatch("" + animalNameAll[index]);


            animalRegion = atlas.findRegion("" + animalNameAll[index]);
            animalRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            vehicle.setTexture(animalRegion);
            // Pieces start at two-thirds of their atlas size; the later scaleTo(1.5) restores full
            // size, e.g. a 300 px wide region sits at 200 px and shows as 300 px once dragged.
            vehicle.setSize(vehicle.getWidth() / 1.5f, vehicle.getHeight() / 1.5f);
            vehicle.setOriginCenter();

            if (index == 0) {
                vehicle.setPosition(30, 190);
            }
            if (index == 1) {
                vehicle.setPosition(290, 440);
            }
            if (index == 2) {
                vehicle.setPosition(30, 690);
            }
            if (index == 3) {
                vehicle.setPosition(300, 910);
            }
            if (index == 4) {
                vehicle.setPosition(30, 1090);
            }

            musInstrumentList.add(vehicle);

            vehicle.setRectangleBoundary();


            vehicle.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                    // A placed piece (dragable false) only replays its sound, with a short pulse
                    // from scale 1.6 back to 1.5.
                    if (vehicle.dragable == false) {
                        if (vehicle == musInstrumentList.get(0)) {
                            music1.play();
                            vehicle.addAction(sequence(scaleTo(1.6f, 1.6f, 0.2f),
                                    scaleTo(1.5f, 1.5f, 0.2f)));

                        }
                        if (vehicle == musInstrumentList.get(1)) {
                            music2.play();
                            vehicle.addAction(sequence(scaleTo(1.6f, 1.6f, 0.2f),
                                    scaleTo(1.5f, 1.5f, 0.2f)));

                        }
                        if (vehicle == musInstrumentList.get(2)) {
                            music3.play();
                            vehicle.addAction(sequence(scaleTo(1.6f, 1.6f, 0.2f),
                                    scaleTo(1.5f, 1.5f, 0.2f)));

                        }
                        if (vehicle == musInstrumentList.get(3)) {
                            music4.play();
                            vehicle.addAction(sequence(scaleTo(1.6f, 1.6f, 0.2f),
                                    scaleTo(1.5f, 1.5f, 0.2f)));

                        }
                        if (vehicle == musInstrumentList.get(4)) {
                            music5.play();
                            vehicle.addAction(sequence(scaleTo(1.6f, 1.6f, 0.2f),
                                    scaleTo(1.5f, 1.5f, 0.2f)));

                        }





                    }

                    // Returning false for a placed piece means this listener gets no drag or
                    // touchUp for that touch, so a locked piece cannot move.
                    if (vehicle.dragable == false) return false;
                    // Touch point in the piece's own coordinates, kept so the same spot stays
                    // under the finger.
                    vehicle.offsetY = y;// enable continious dragging
                    vehicle.offsetX = x;
                    // Stage coordinates of the touch; touchUp subtracts offsetX and offsetY from
                    // these to find where the piece stood before the drag.
                    vehicle.originalX = event.getStageX();
                    vehicle.originalY = event.getStageY();
                    // Clamps the piece to the play area: x within 0 to w, y from 280 up to h.
                    if (vehicle.getX() < 0) vehicle.setX(0);
                    if (vehicle.getX() + vehicle.getWidth() > w)
                        vehicle.setX(w - vehicle.getWidth());
                    if (vehicle.getY() < 280) vehicle.setY(280);
                    if (vehicle.getY() + vehicle.getHeight() > h) vehicle.setY(h - vehicle.getHeight());
                    return true;
                }

                @Override
                public void touchDragged(InputEvent event, float x, float y, int pointer) {
                    if (vehicle.dragable == false) return;
                    // x and y are local, so x - offsetX is how far the finger moved since the last
                    // event, e.g. offset 100 and x 112 move the piece 12 px right.
                    vehicle.moveBy(x - vehicle.offsetX, y - vehicle.offsetY); // keep finger position on object
                    // A scaleTo without a duration applies at once, so the piece shows full size
                    // as soon as it moves.
                    vehicle.addAction(scaleTo(1.5f, 1.5f));
                    vehicle.toFront(); // important to top actor
                    // Clamping repeats after each move because moveBy can push the piece past the
                    // edges.
                    if (vehicle.getX() < 0) vehicle.setX(0);
                    if (vehicle.getX() + vehicle.getWidth() > w)
                        vehicle.setX(w - vehicle.getWidth());
                    if (vehicle.getY() < 280) vehicle.setY(280);
                    if (vehicle.getY() + vehicle.getHeight() > h) vehicle.setY(h - vehicle.getHeight());

                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    // Reset on each drop; the loop sets it only if the piece overlaps some shadow.
                    overForce = false; // force
                    for (Shadow shadow : forceList) {
                        if (vehicle.overlaps(shadow, false)) {
                            overForce = true;
                            vehicle.toFront();
                            vehicle.addAction(scaleTo(1.5f, 1.5f));
                            // Overlapping a wrong shadow lets the loop continue, so a later
                            // matching shadow still takes the piece.
                            if (vehicle.getAnimalIndex() == shadow.getForceIndex()) {
                                // Aligns the piece's origin with the shadow's origin; e.g. a
                                // shadow at (770,850) with origin (120,100) and a piece origin of
                                // (80,70) give (810,880).
                                float shadowX = shadow.getOriginX() - vehicle.getOriginX() + shadow.getX();
                                float shadowY = shadow.getOriginY() - vehicle.getOriginY() + shadow.getY();
                                // Locking before the move stops later touches from dragging the
                                // piece out while it animates.
                                vehicle.dragable = false;
                                vehicle.addAction(moveTo(shadowX, shadowY, 0.2f));
                                if (vehicle == musInstrumentList.get(0)) {
                                    music1.play();
                                    vehicle.addAction(sequence(scaleTo(1.6f, 1.6f, 0.2f),
                                            scaleTo(1.5f, 1.5f, 0.2f)));

                                }
                                if (vehicle == musInstrumentList.get(1)) {
                                    music2.play();
                                    vehicle.addAction(sequence(scaleTo(1.6f, 1.6f, 0.2f),
                                            scaleTo(1.5f, 1.5f, 0.2f)));

                                }
                                if (vehicle == musInstrumentList.get(2)) {
                                    music3.play();
                                    vehicle.addAction(sequence(scaleTo(1.6f, 1.6f, 0.2f),
                                            scaleTo(1.5f, 1.5f, 0.2f)));

                                }
                                if (vehicle == musInstrumentList.get(3)) {
                                    music4.play();
                                    vehicle.addAction(sequence(scaleTo(1.6f, 1.6f, 0.2f),
                                            scaleTo(1.5f, 1.5f, 0.2f)));

                                }
                                if (vehicle == musInstrumentList.get(4)) {
                                    music5.play();
                                    vehicle.addAction(sequence(scaleTo(1.6f, 1.6f, 0.2f),
                                            scaleTo(1.5f, 1.5f, 0.2f)));

                                }


                                shadow.addAnimal(vehicle);
                                // A piece reaches this line at most once, because it was locked
                                // above.
                                flaglist.add(vehicle);
                                // Each pass adds one star of each texture to uiStage; the random
                                // values passed grow with i, from exactly 0 at i=0 to the range
                                // -980..980 at i=14, and colors[i] picks the tint.
                                for (int i=0;i<15;i++){
                                    starV = new StarActor2(star2Texture,
                                            vehicle.getX()+100,
                                            MathUtils.random(-70*i,70*i),
                                            vehicle.getY()+150,
                                            MathUtils.random(-70*i,70*i),colors[i]);
                                    uiStage.addActor(starV);
                                    starN = new StarActor2(star3Texture,
                                            vehicle.getX()+100,
                                            MathUtils.random(-70*i,70*i),
                                            vehicle.getY()+150,
                                            MathUtils.random(-70*i,70*i),colors[i]);
                                    uiStage.addActor(starN);
                                }





                                vehicle.addAction(sequence(scaleTo(1.6f, 1.6f, 0.2f),
                                        scaleTo(1.5f, 1.5f, 0.2f)));
                                // True only on the drop that places the last piece, so the ending
                                // sound plays once.
                                if(flaglist.size()==animalNameAll.length){
                                    ovazii.play();
                                }
                                // Returning here skips the send-back and border checks for a
                                // placed piece.
                                return;
                            }
                        }
                    }
                    // Reached only when the piece overlapped a shadow without matching; it glides
                    // back to its drag start and shrinks, e.g. a touch at stage (130,250) with
                    // offset (100,60) returns it to (30,190).
                    if (overForce == true) {
                        vehicle.addAction(moveTo(vehicle.originalX - vehicle.offsetX, vehicle.originalY - vehicle.offsetY, 0.2f));
                        vehicle.addAction(scaleTo(1, 1));
                    }

                    // check borders


                    if (vehicle.getX() < 0) vehicle.setX(0);
                    // A drop on open space leaves the piece where it landed, clamped to the play
                    // area.
                    if (vehicle.getX() + vehicle.getWidth() > w)
                        vehicle.setX(w - vehicle.getWidth());
                    if (vehicle.getY() < 280) vehicle.setY(280);
                    if (vehicle.getY() + vehicle.getHeight() > h) vehicle.setY(h - vehicle.getHeight());

                }


            });

            mainStage.addActor(vehicle);

            index++;
        }


        backButtonTexture = game.getAssetManager().get("menu/back1.png", Texture.class);
        backButtonTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        back = new ImageButton(new TextureRegionDrawable(new TextureRegion(backButtonTexture)));
        // Both buttons sit at fixed world coordinates in the top right, 180 px apart, so they are
        // 170 px wide with a 10 px gap.
        back.setPosition(2190, 1240);
        back.setSize(170, 170);
        back.addListener(new InputListener() {
                             @Override
                             public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                                 // The sounds come from the shared asset manager and keep playing
                                 // across screens, so each one is stopped before leaving.
                                 ovazii.stop();
                                 music1.stop();
                                 music2.stop();
                                 music3.stop();
                                 music4.stop();
                                 music5.stop();
                                 // An interstitial ad is requested before switching to the menu
                                 // screen.
                                 game.adsController.showInterstitial();
                                 game.setScreen(new MenuAnimal(game));
                             }

                             @Override
                             public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                                 click.play();
                                 return true;
                             }
                         }
        );
        mainStage.addActor(back);


        nextButtonTexture = game.getAssetManager().get("menu/nextround.png", Texture.class);
        nextButtonTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        next = new ImageButton(new TextureRegionDrawable(new TextureRegion(nextButtonTexture)));
        next.setPosition(2370, 1240);
        next.setSize(170, 170);
        next.addListener(new InputListener() {
                             @Override
                             public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                                 // Moves on only while the button reports checked; an ImageButton
                                 // toggles its checked state on each click.
                                 if (next.isChecked()) {
                                     ovazii.stop();
                                     music1.stop();
                                     music2.stop();
                                     music3.stop();
                                     music4.stop();
                                     music5.stop();
                                     game.adsController.showInterstitial();
                                     game.setScreen(new Piano(game));
                                 }
                             }

                             @Override
                             public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                                 click.play();
                                 return true;
                             }
                         }
        );
        mainStage.addActor(next);

        game.adsController.showAds(true);
        // The camera gets the same world size as the viewport.
        camera = new OrthographicCamera();
        camera.setToOrtho(false, h*viewWidth/viewHeight, h);
    }


    public void update(float delta) {
        // Polled each frame; the key reaches the app because setCatchKey was set in show(). Unlike
        // the back button, this path requests no ad.
        if (Gdx.input.isKeyJustPressed(Input.Keys.BACK)) {
            ovazii.stop();
            music1.stop();
            music2.stop();
            music3.stop();
            music4.stop();
            music5.stop();
            game.setScreen(new  MenuAnimal(game));

        }
    }



    /**
     * Destroys the background, pieces and shadows, empties the lists, then disposes mainStage;
     * nothing here unloads the textures or sounds from the asset manager.
     */
    public void dispose() {
        //Screen interface override
        //dispose method
        background.destroy();
        back.remove();
        for (ShadowMatch vehicle : musInstrumentList) {
            vehicle.destroy();
        }
        musInstrumentList.clear();
        for (Shadow shadow : forceList) {
            shadow.destroy();
        }
        forceList.clear();
        for (ShadowMatch vehicle : flaglist) {
            vehicle.destroy();
        }
        flaglist.clear();
        mainStage.dispose();
    }

    /**
     * Mouse-wheel input is ignored; returning false leaves the event unhandled.
     */
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }
}
