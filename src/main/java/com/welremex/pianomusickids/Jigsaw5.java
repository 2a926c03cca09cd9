/*
 * Builds a libGDX scene2d matching screen: show() loads the background and atlas, places five
 * target outlines from regions "1b" to "5b" at fixed spots and five draggable pieces from "1a" to
 * "5a" down the left edge. Each piece's listener keeps it inside the play area while it is
 * dragged. On release it snaps the piece onto a target with the matching index, plays that piece's
 * sound, bursts stars on the UI stage and records it in flaglist, and the ending sound plays once
 * all five are recorded. The back button and the Android back key stop every sound and return to
 * the menu.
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

public class Jigsaw5 extends BaseScreen {
    private Texture starTexture2;
    private Texture starTexture3;
    /**
     * Each placement creates new star actors and stores the latest ones in starV and starN, so
     * these fields only ever hold the most recently added pair.
     */
    private StarActor2 starV;
    private StarActor2 starN;
    /**
     * Colour for each star pair, indexed by the star loop counter; it has 15 entries, alternating
     * white and sky, to match the 15 iterations of that loop.
     */
    private Color[] colors;

    private OrthographicCamera camera;
    private GoodActor background;
    private Texture backgroundTexture;
    private Texture backButtonTexture;
    private ImageButton back;
    private Sound click;
    private Sound ovazii;
    private Texture nextButtonTexture;
    private ImageButton next;

    private Shadow shadow;
    private TextureAtlas atlas;
    private TextureAtlas stars;
    private Sound music1;
    private Sound music2;
    private Sound music3;
    private Sound music4;
    private Sound music5;

    /**
     * The five target outlines, in the order they were created; every piece's touchUp scans this
     * list for overlaps.
     */
    private ArrayList<Shadow> forceList;
    /**
     * Pieces that have been snapped onto their target. A placed piece becomes non-draggable and
     * its touchDown returns false, so it gets no further touchUp from that listener and cannot be
     * added twice; the size reaching five means the puzzle is complete.
     */
    private ArrayList<ShadowMatch> flaglist;
    /**
     * All five pieces in creation order. Listeners compare a piece to these entries by identity to
     * pick its sound, so entry 0 goes with music1 and entry 4 with music5.
     */
    private ArrayList<ShadowMatch> musInstrumentList;
    /**
     * Used only as the creation loop counter. Once show() finishes it holds 5, which is why the
     * listeners look a piece up in musInstrumentList rather than reading this field.
     */
    int animalIndex;
    /**
     * Shared by all piece listeners and reset at the start of each touchUp; it is true when the
     * released piece overlaps at least one target without snapping.
     */
    boolean overForce;
    private TextureRegion shadowRegion;
    private String[] animalNameAll;
    private TextureRegion animalRegion;
    private final PuzzleBaby game;

    public Jigsaw5(PuzzleBaby game) {
        super(game);
        this.game = game;
        // show() below reads the fields this call sets up, such as the stages and the view sizes,
        // which are not declared in this class.
        create();
    }

    @Override
    public void show() {
        game.getAssetManager().load("jigsaw/jigsaw5.png", Texture.class);
        game.getAssetManager().load("jigsaw/jigsaw_puzzle5.atlas", TextureAtlas.class);
        // finishLoading blocks until everything queued is loaded. The other assets are fetched
        // with get without being queued here, so they must already be loaded, or AssetManager.get
        // throws.
        game.getAssetManager().finishLoading();

        mainStage = new Stage(new FitViewport(h * viewWidth / viewHeight, h));
        Gdx.input.setInputProcessor(mainStage);
        // Catching the back key keeps the system from handling it, so update() can poll it and
        // route back to the menu.
        Gdx.input.setCatchKey(Input.Keys.BACK, true);

        click = game.getAssetManager().get("menu/click.ogg", Sound.class);

        ovazii = game.getAssetManager().get("animalsounds/ending.ogg", Sound.class);
        music1 = game.getAssetManager().get("instruments/saxophon.ogg", Sound.class);
        music2 = game.getAssetManager().get("instruments/pionerbaraban.ogg", Sound.class);
        music3 = game.getAssetManager().get("instruments/acgitar6.ogg", Sound.class);
        music4 = game.getAssetManager().get("instruments/klarnet.ogg", Sound.class);
        music5 = game.getAssetManager().get("instruments/skripka.ogg", Sound.class);


        background = new GoodActor();
        backgroundTexture = game.getAssetManager().get("jigsaw/jigsaw5.png");
        backgroundTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        background.setTextureTex(backgroundTexture);
        mainStage.addActor(background);
        atlas = game.getAssetManager().get("jigsaw/jigsaw_puzzle5.atlas");

        starTexture2 = game.getAssetManager().get("menu/star2.png");
        starTexture2.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        starTexture3 = game.getAssetManager().get("menu/star3.png");
        starTexture3.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        // The 15 entries line up with the star loop in touchUp, which indexes this array with
        // values 0 through 14.
        colors = new Color[]{Color.WHITE, Color.SKY, Color.WHITE, Color.SKY, Color.WHITE, Color.SKY, Color.WHITE, Color.SKY, Color.WHITE, Color.SKY, Color.WHITE, Color.SKY, Color.WHITE, Color.SKY, Color.WHITE};

        String[] shadowNames = {"1b", "2b", "3b", "4b", "5b"};
        int shadowIndex;
        forceList = new ArrayList<Shadow>();
        // Positions are hard-coded per index in the same world units as the viewport height h.
        for (shadowIndex = 0; shadowIndex < 5; shadowIndex++) {
            shadow = new Shadow(shadowNames[shadowIndex]);
            shadowRegion = atlas.findRegion(shadowNames[shadowIndex]);
            shadowRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            shadow.setTexture(shadowRegion);
            // Sets the size to what the actor already reports after setTexture, and
            // setOriginCenter then puts the origin at half that size, which the snap arithmetic in
            // touchUp relies on.
            shadow.setSize(shadow.getWidth(), shadow.getHeight());
            shadow.setOriginCenter();
            shadow.setRectangleBoundary();
            if (shadowIndex == 0) {
                shadow.setPosition(770f, 850f);
            }
            if (shadowIndex == 1) {
                shadow.setPosition(1770f, 800f);
            }
            if (shadowIndex == 2) {
                shadow.setPosition(1300f, 500f);
            }
            if (shadowIndex == 3) {
                shadow.setPosition(770f, 240f);
            }
            if (shadowIndex == 4) {
                shadow.setPosition(2020f, 240f);
            }

            forceList.add(shadow);
            mainStage.addActor(shadow);
        }


        animalNameAll = new String[]{"1a", "2a", "3a", "4a", "5a",};
        flaglist = new ArrayList<ShadowMatch>();
        musInstrumentList = new ArrayList<ShadowMatch>();
        for (animalIndex = 0; animalIndex < animalNameAll.length; animalIndex++) {
            final ShadowMatch animal = new ShadowMatch(animalNameAll[animalIndex]);
            animalRegion = atlas.findRegion(animalNameAll[animalIndex]);
            animalRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            animal.setTexture(animalRegion);
            // Shrinks the piece to two thirds of its reported size. Later scaleTo(1.5) calls draw
            // it back at full size, so a region reported as 300 wide is sized 200 and drawn 300
            // wide while scaled.
            animal.setSize(animal.getWidth() / 1.5f, animal.getHeight() / 1.5f);
            animal.setOriginCenter();
            if (animalIndex == 0) {
                animal.setPosition(30f, 190f);
            }
            if (animalIndex == 1) {
                animal.setPosition(300f, 490f);
            }
            if (animalIndex == 2) {
                animal.setPosition(30f, 670f);
            }
            if (animalIndex == 3) {
                animal.setPosition(300f, 910f);
            }
            if (animalIndex == 4) {
                animal.setPosition(30f, 1090f);
            }

            // The piece is added here before its listener is attached, so the list order matches
            // the index order used to choose sounds.
            musInstrumentList.add(animal);

            animal.setRectangleBoundary();
            animal.addListener(new InputListener() {

                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // A piece that is already placed only replays its sound and gives a short
                    // pulse from 1.6 back to 1.5 scale. It then returns false below, so no drag or
                    // release follows.
                    if (!animal.dragable) {
                        if (animal == musInstrumentList.get(0)) {
                            music1.play();
                            animal.addAction(Actions.sequence(Actions.scaleTo(1.6f, 1.6f, 0.2f), Actions.scaleTo(1.5f, 1.5f, 0.2f)));
                        }
                        if (animal == musInstrumentList.get(1)) {
                            music2.play();
                            animal.addAction(Actions.sequence(Actions.scaleTo(1.6f, 1.6f, 0.2f), Actions.scaleTo(1.5f, 1.5f, 0.2f)));
                        }
                        if (animal == musInstrumentList.get(2)) {
                            music3.play();
                            animal.addAction(Actions.sequence(Actions.scaleTo(1.6f, 1.6f, 0.2f), Actions.scaleTo(1.5f, 1.5f, 0.2f)));
                        }
                        if (animal == musInstrumentList.get(3)) {
                            music4.play();
                            animal.addAction(Actions.sequence(Actions.scaleTo(1.6f, 1.6f, 0.2f), Actions.scaleTo(1.5f, 1.5f, 0.2f)));
                        }
                        if (animal == musInstrumentList.get(4)) {
                            music5.play();
                            animal.addAction(Actions.sequence(Actions.scaleTo(1.6f, 1.6f, 0.2f), Actions.scaleTo(1.5f, 1.5f, 0.2f)));
                        }


                    }
                    if (!animal.dragable) return false;

                    // Stores the touch point in the piece's local coordinates as the drag anchor,
                    // and the stage position so that a rejected drop can be sent back.
                    animal.offsetY = y;
                    animal.offsetX = x;
                    animal.originalX = event.getStageX();
                    animal.originalY = event.getStageY();

                    // The clamp keeps x within 0 to w minus the width and y within 280 to h minus
                    // the height; the same four checks repeat after every drag step and on
                    // release.
                    if (animal.getX() < 0)
                        animal.setX(0);
                    if (animal.getX() + animal.getWidth() > w)
                        animal.setX(w - animal.getWidth());
                    if (animal.getY() < 280)
                        animal.setY(280);
                    if (animal.getY() + animal.getHeight() > h)
                        animal.setY(h - animal.getHeight());

                    return true;
                }

                public void touchDragged(InputEvent event, float x, float y, int pointer) {
                    if (!animal.dragable) return;
                    // Moving by the current local touch point minus the stored anchor keeps the
                    // same point of the piece under the finger. For example, grabbed at local (40,
                    // 60), a drag event at local (55, 60) moves it 15 right.
                    animal.moveBy(x - animal.offsetX, y - animal.offsetY);
                    // An instant scale to 1.5 is added on each drag event, so the piece shows at
                    // full size while it is held, and toFront keeps it drawn above the other
                    // actors.
                    animal.addAction(Actions.scaleTo(1.5f, 1.5f));
                    animal.toFront();
                    if (animal.getX() < 0)
                        animal.setX(0);
                    if (animal.getX() + animal.getWidth() > w)
                        animal.setX(w - animal.getWidth());
                    if (animal.getY() < 280)
                        animal.setY(280);
                    if (animal.getY() + animal.getHeight() > h)
                        animal.setY(h - animal.getHeight());
                }

                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    int starIndex;
                    overForce = false;

                    for (Shadow force : forceList) {
                        if (animal.overlaps(force, false)) {
                            overForce = true;
                            animal.toFront();
                            animal.addAction(Actions.scaleTo(1.5f, 1.5f));
                            // Overlap alone only counts as a near miss. The piece locks in only
                            // when the index it reports equals the target's index.
                            if (animal.getAnimalIndex() == force.getForceIndex()) {
                                // The target's origin minus the piece's origin, added to the
                                // target's position, lines the two centres up. For example, a
                                // target at x 770 with originX 200 and a piece with originX 100
                                // gives posX 870, so both centres sit at 970.
                                float halfWidth = force.getOriginX() - animal.getOriginX();
                                float halfHeight = force.getOriginY() - animal.getOriginY();
                                float posX = halfWidth + force.getX();
                                float posY = halfHeight + force.getY();
                                animal.dragable = false;
                                animal.addAction(Actions.moveTo(posX, posY, 0.2f));
                                if (animal == musInstrumentList.get(0)) {
                                    music1.play();
                                    animal.addAction(Actions.sequence(Actions.scaleTo(1.6f, 1.6f, 0.2f), Actions.scaleTo(1.5f, 1.5f, 0.2f)));
                                }
                                if (animal == musInstrumentList.get(1)) {
                                    music2.play();
                                    animal.addAction(Actions.sequence(Actions.scaleTo(1.6f, 1.6f, 0.2f), Actions.scaleTo(1.5f, 1.5f, 0.2f)));
                                }
                                if (animal == musInstrumentList.get(2)) {
                                    music3.play();
                                    animal.addAction(Actions.sequence(Actions.scaleTo(1.6f, 1.6f, 0.2f), Actions.scaleTo(1.5f, 1.5f, 0.2f)));
                                }
                                if (animal == musInstrumentList.get(3)) {
                                    music4.play();
                                    animal.addAction(Actions.sequence(Actions.scaleTo(1.6f, 1.6f, 0.2f), Actions.scaleTo(1.5f, 1.5f, 0.2f)));
                                }
                                if (animal == musInstrumentList.get(4)) {
                                    music5.play();
                                    animal.addAction(Actions.sequence(Actions.scaleTo(1.6f, 1.6f, 0.2f), Actions.scaleTo(1.5f, 1.5f, 0.2f)));
                                }

                                // The piece is recorded in flaglist only after dragable has been
                                // set to false above, which prevents it from being counted a
                                // second time.
                                force.addAnimal(animal);
                                flaglist.add(animal);
                                // Each iteration adds two stars, 30 in total, starting near the
                                // piece's position. With i as the counter, the random arguments
                                // range over ±70·i, so the first pair gets 0 and the last pair up
                                // to ±980.
                                for (starIndex = 0; starIndex < 15; starIndex++) {
                                    starV = new StarActor2(starTexture2, animal.getX() + 100, MathUtils.random(-70 * starIndex, 70 * starIndex), animal.getY() + 150, MathUtils.random(-70 * starIndex, 70 * starIndex), colors[starIndex]);
                                    uiStage.addActor(starV);
                                    starN = new StarActor2(starTexture3, animal.getX() + 100, MathUtils.random(-70 * starIndex, 70 * starIndex), animal.getY() + 150, MathUtils.random(-70 * starIndex, 70 * starIndex), colors[starIndex]);
                                    uiStage.addActor(starN);
                                }
                                animal.addAction(Actions.sequence(Actions.scaleTo(1.6f, 1.6f, 0.2f), Actions.scaleTo(1.5f, 1.5f, 0.2f)));


                                // Completion is detected by count against the five piece names, so
                                // the ending sound plays on the fifth successful snap.
                                if (flaglist.size() == animalNameAll.length) {
                                    ovazii.play();
                                }


                                // Returning here skips the overlap flag and the clamp below, so a
                                // snapped piece is left to its move action.
                                return;
                            }
                        }
                    }
                    if (overForce) {
                        // A drop on a wrong target sends the piece back toward where it was when
                        // touched: the stage point minus the local offset. Its scale also returns
                        // to 1, the two-thirds size.
                        animal.addAction(Actions.moveTo(animal.originalX - animal.offsetX, animal.originalY - animal.offsetY, 0.2f));
                        animal.addAction(Actions.scaleTo(1f, 1f));
                    }
                    // A drop that overlaps no target leaves the piece where it was released, still
                    // scaled, and only clamps it into the play area.
                    if (animal.getX() < 0)
                        animal.setX(0);
                    if (animal.getX() + animal.getWidth() > w)
                        animal.setX(w - animal.getWidth());
                    if (animal.getY() < 280)
                        animal.setY(280);
                    if (animal.getY() + animal.getHeight() > h)
                        animal.setY(h - animal.getHeight());
                }
            });

            mainStage.addActor(animal);

        }

        //back button
        backButtonTexture = game.getAssetManager().get("menu/back1.png");
        backButtonTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        // Both buttons are placed in the top-right corner, 170 units square; the next button sits
        // 180 units to the right of this one.
        back = new ImageButton(new TextureRegionDrawable(new TextureRegion(backButtonTexture)));
        back.setPosition(2190, 1240);
        back.setSize(170, 170);
        back.addListener(new InputListener() {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // The click sounds on press, while leaving the screen waits for touchUp, which
                // scene2d sends because touchDown returned true.
                click.play();
                return true;
            }

            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Every sound this screen can start is stopped before switching, so nothing keeps
                // playing into the menu.
                ovazii.stop();
                music1.stop();
                music2.stop();
                music3.stop();
                music4.stop();
                music5.stop();
                game.setScreen(new MenuAnimal(game));
            }
        });
        mainStage.addActor(back);

        //next button
        nextButtonTexture = game.getAssetManager().get("menu/nextround.png");
        nextButtonTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        next = new ImageButton(new TextureRegionDrawable(new TextureRegion(nextButtonTexture)));
        next.setPosition(2370, 1240);
        next.setSize(170, 170);
        next.addListener(new InputListener() {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                click.play();
                return true;
            }

            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // The switch to Jigsaw6 happens only when the ImageButton reports itself checked
                // at release time.
                if (next.isChecked()) {
                    ovazii.stop();
                    music1.stop();
                    music2.stop();
                    music3.stop();
                    music4.stop();
                    music5.stop();
                    game.setScreen(new Jigsaw6(game));
                }
            }
        });
        mainStage.addActor(next);
        game.adsController.showAds(true);
        camera = new OrthographicCamera();
        // The camera is set to the same width and height as the FitViewport created above.
        camera.setToOrtho(false, h * viewWidth / viewHeight, h);

    }

    @Override
    public void update(float delta) {
        // This polls for the back key, which show() set up to be caught, and performs the same
        // stop-all-sounds and menu switch as the back button.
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
        // Pieces, targets and the background are destroyed and the lists cleared before the stage
        // itself is disposed.
        background.destroy();
        back.remove();
        for (ShadowMatch musInstrument : musInstrumentList) {
            musInstrument.destroy();
        }
        musInstrumentList.clear();


        for (Shadow force : forceList) {
            force.destroy();
        }
        forceList.clear();
        for (ShadowMatch onaInstrument : flaglist) {
            onaInstrument.destroy();
        }
        flaglist.clear();


        mainStage.dispose();
    }



    @Override
    public boolean scrolled(float amountX, float amountY) {
        // Returning false leaves scroll events unhandled by this screen.
        return false;
    }
}
