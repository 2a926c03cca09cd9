/*
 * Builds a drag-and-drop matching screen. show() loads the background and atlas, places five
 * target shadows at fixed spots and five smaller draggable pieces near the left edge, and wires a
 * back button and a next button. Each piece has its own listener that handles touch-down, drag and
 * release. On release, the piece is checked against every shadow; when the indices match, it snaps
 * onto that shadow, locks, plays its sound and sends a burst of stars onto uiStage. flaglist
 * counts placed pieces, and the ending sound plays once all five are in. Every way out (back
 * button, back key or next button) first stops the ending sound and the five piece sounds.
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

public class Jigsaw2 extends BaseScreen {
    /**
     * Loop counter used while building the pieces. After show() it stays at 5, so the listeners
     * find their piece by comparing the captured vehicle with musInstrumentList entries instead of
     * reading this field.
     */
    int currentIndex;
    private final PuzzleBaby game;
    private TextureRegion name;
    private TextureRegion name2;
    private ImageButton back;
    private ImageButton next;
    private Texture backb4;
    private Texture backb;
    private Texture backgroundTexture;
    private GoodActor background;
    private TextureAtlas atlas;
    private Shadow shadow;
    /**
     * Target shadows in the order 1b to 5b, checked in this order on each release.
     */
    private ArrayList<Shadow> forceList;
    /**
     * Draggable pieces in the order 1a to 5a. A piece's position in this list picks which of
     * music1 to music5 it plays.
     */
    private ArrayList<ShadowMatch> musInstrumentList;
    /**
     * Pieces already snapped onto their own shadow. When its size reaches animalNameAll.length
     * (5), the ending sound plays.
     */
    private ArrayList<ShadowMatch> flaglist;
    private String[] animalNameAll;
    private Texture starTexture2;
    private Texture starTexture3;
    /**
     * Fifteen alternating tints, one per pass of the star loop. That loop's bound of 15 must not
     * exceed this length.
     */
    private Color[] colors;
    private StarActor2 starV;
    private StarActor2 starN;
    private TextureAtlas stars;
    /**
     * Set during a release when the piece overlaps at least one shadow. It decides whether a
     * non-matching drop sends the piece back.
     */
    boolean overForce;
    private Sound click;
    private Sound ovazii;
    private Sound music1;
    private Sound music2;
    private Sound music3;
    private Sound music4;
    private Sound music5;
    private OrthographicCamera camera;

    public Jigsaw2(PuzzleBaby game) {
        super(game);
        this.game = game;
        create();
    }

    @Override
    public void show() {
        // finishLoading blocks until queued assets, these two included, are loaded, so the get
        // calls below can read them at once.
        game.getAssetManager().load("jigsaw/jigsaw2.png",Texture.class);
        game.getAssetManager().load("jigsaw/jigsaw_puzzle2.atlas",TextureAtlas.class);
        game.getAssetManager().finishLoading();
        // The stage height is h and its width follows the view's aspect ratio. For example, h 1440
        // with a 16:9 view gives 1440 * 16 / 9 = 2560.
        mainStage = new Stage(new FitViewport(h * viewWidth / viewHeight, h));
        Gdx.input.setInputProcessor(mainStage);
        // Catching BACK stops the system from acting on the key itself, so update() can poll it
        // and return to the menu.
        Gdx.input.setCatchKey(Input.Keys.BACK, true);
        click = game.getAssetManager().get("menu/click.ogg");
        ovazii = game.getAssetManager().get("animalsounds/ending.ogg");
        music1=game.getAssetManager().get("instruments/treugolnik.ogg");
        music2=game.getAssetManager().get("instruments/buben2.ogg");
        music3=game.getAssetManager().get("instruments/marakasy.ogg");
        music4 =game.getAssetManager().get("instruments/baraban1.ogg");
        music5 =game.getAssetManager().get("instruments/bandzo.ogg");
        background = new GoodActor();
        backgroundTexture = game.getAssetManager().get("jigsaw/jigsaw2.png");
        backgroundTexture.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
        background.setTextureTex(backgroundTexture);
        mainStage.addActor(background);
        atlas = game.getAssetManager().get("jigsaw/jigsaw_puzzle2.atlas");
        starTexture2 = game.getAssetManager().get("menu/star2.png");
        starTexture2.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
        starTexture3 = game.getAssetManager().get("menu/star3.png");
        starTexture3.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
        colors = new Color[]{Color.WHITE, Color.SKY, Color.WHITE, Color.SKY, Color.WHITE,
                Color.SKY, Color.WHITE, Color.SKY, Color.WHITE, Color.SKY, Color.WHITE, Color.SKY, Color.WHITE, Color.SKY, Color.WHITE};
        // Shadow region names. The positions set below are fixed per index, in stage units.
        String[] animals = new String[]{"1b", "2b", "3b", "4b", "5b"};
        forceList = new ArrayList<Shadow>();
        for (int i = 0; i < 5; i++) {
            shadow = new Shadow(animals[i]);
            name = atlas.findRegion(animals[i]);
            name.getTexture().setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
            shadow.setTexture(name);
            shadow.setSize(shadow.getWidth(), shadow.getHeight());
            shadow.setOriginCenter();
            shadow.setRectangleBoundary();
            if (i == 0) {
                shadow.setPosition(770, 850);
            }
            if (i == 1) {
                shadow.setPosition(1750, 750);
            }
            if (i == 2) {
                shadow.setPosition(1300, 550);
            }
            if (i == 3) {
                shadow.setPosition(770, 240);
            }
            if (i == 4) {
                shadow.setPosition(2020, 220);
            }
            forceList.add(shadow);
            mainStage.addActor(shadow);
        }
        // Piece region names. The nth piece pairs with the nth shadow only through the indices
        // compared on release.
        animalNameAll = new String[]{"1a", "2a", "3a", "4a", "5a"};
        flaglist = new ArrayList<ShadowMatch>();
        musInstrumentList = new ArrayList<ShadowMatch>();
        for (currentIndex=0; currentIndex<animalNameAll.length; currentIndex++) {
            final ShadowMatch vehicle;
            vehicle = new ShadowMatch(animalNameAll[currentIndex]);
            name2 = atlas.findRegion(animalNameAll[currentIndex]);
            name2.getTexture().setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
            vehicle.setTexture(name2);
            // Pieces are sized to two thirds of their region. The 1.5 scale used while dragging
            // and after placement matches this: a 300-wide region gets width 200, and 200 * 1.5 =
            // 300.
            vehicle.setSize(vehicle.getWidth()/1.5f, vehicle.getHeight()/1.5f);
            // The centred origin makes the scale pulses grow from the middle, and the snap formula
            // on release relies on it.
            vehicle.setOriginCenter();
            if (currentIndex == 0) {
                vehicle.setPosition(30, 190);
            }
            if (currentIndex == 1) {
                vehicle.setPosition(300, 430);
            }
            if (currentIndex== 2) {
                vehicle.setPosition(30, 670);
            }
            if (currentIndex == 3) {
                vehicle.setPosition(230, 910);
            }
            if (currentIndex == 4) {
                vehicle.setPosition(30, 1100);
            }
            musInstrumentList.add(vehicle);
            vehicle.setRectangleBoundary();
            // Each listener captures its own final vehicle, so the three callbacks below always
            // act on the piece they were attached to.
            vehicle.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // A locked, already placed piece only plays its sound and a 1.6 to 1.5 pulse
                    // when tapped.
                    if (!vehicle.dragable) {
                        if (vehicle == musInstrumentList.get(0)){
                            music1.play();
                            vehicle.addAction(Actions.sequence(Actions.scaleTo(1.6f, 1.6f, 0.2f),
                                    Actions.scaleTo(1.5f, 1.5f, 0.2f)));
                        }
                        if (vehicle == musInstrumentList.get(1)){
                            music2.play();
                            vehicle.addAction(Actions.sequence(Actions.scaleTo(1.6f, 1.6f, 0.2f),
                                    Actions.scaleTo(1.5f, 1.5f, 0.2f)));
                        }
                        if (vehicle == musInstrumentList.get(2)){
                            music3.play();
                            vehicle.addAction(Actions.sequence(Actions.scaleTo(1.6f, 1.6f, 0.2f),
                                    Actions.scaleTo(1.5f, 1.5f, 0.2f)));
                        }
                        if (vehicle == musInstrumentList.get(3)){
                            music4.play();
                            vehicle.addAction(Actions.sequence(Actions.scaleTo(1.6f, 1.6f, 0.2f),
                                    Actions.scaleTo(1.5f, 1.5f, 0.2f)));
                        }
                        if (vehicle == musInstrumentList.get(4)){
                            music5.play();
                            vehicle.addAction(Actions.sequence(Actions.scaleTo(1.6f, 1.6f, 0.2f),
                                    Actions.scaleTo(1.5f, 1.5f, 0.2f)));
                        }
                    }
                    // Returning false for a locked piece means scene2d sends it no drag or
                    // touch-up for this press. It therefore cannot be moved or added to flaglist
                    // twice.
                    if (!vehicle.dragable) return false;
                    // Local grab point inside the piece, kept so that dragging holds the same spot
                    // under the finger.
                    vehicle.offsetY = y;
                    vehicle.offsetX = x;
                    // Stage touch point. Minus the grab offset, it gives the position a wrong drop
                    // is sent back to.
                    vehicle.originalX = event.getStageX();
                    vehicle.originalY = event.getStageY();
                    // Keeps the piece within x 0 to w and y 280 to h. For example, a piece
                    // starting at y 190 is lifted to 280 on its first touch.
                    if (vehicle.getX() < 0) vehicle.setX(0);
                    if (vehicle.getX() + vehicle.getWidth() > w) vehicle.setX(w - vehicle.getWidth());
                    if (vehicle.getY() < 280) vehicle.setY(280);
                    if (vehicle.getY() + vehicle.getHeight() > h) vehicle.setY(h - vehicle.getHeight());
                    return true;
                }
                @Override
                public void touchDragged(InputEvent event, float x, float y, int pointer) {
                    if (!vehicle.dragable) return;
                    // x and y are local to the piece, so their difference from the grab offset is
                    // how far the finger moved. Grabbing at (40, 30) and then reaching (55, 20)
                    // moves the piece by (15, -10).
                    vehicle.moveBy(x - vehicle.offsetX, y - vehicle.offsetY);
                    vehicle.addAction(Actions.scaleTo(1.5f,1.5f));
                    // Raises the dragged piece above the shadows and the other pieces.
                    vehicle.toFront();
                    // Applies the same bounds as touch-down after every move.
                    if (vehicle.getX() < 0) vehicle.setX(0);
                    if (vehicle.getX() + vehicle.getWidth() > w) vehicle.setX(w - vehicle.getWidth());
                    if (vehicle.getY() < 280) vehicle.setY(280);
                    if (vehicle.getY() + vehicle.getHeight() > h) vehicle.setY(h - vehicle.getHeight());
                }
                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    // Reset on each release. It stays false when the piece is dropped clear of
                    // every shadow, and the piece then stays where dropped, clamped below.
                    overForce = false;
                    for (Shadow force: forceList) {
                        // Every shadow is checked, so a piece lying over both a wrong shadow and
                        // its own still snaps onto its own, whatever their order in the list.
                        if (vehicle.overlaps(force, false)) {
                            overForce = true;
                            vehicle.toFront();
                            vehicle.addAction(Actions.scaleTo(1.5f,1.5f));
                            if (vehicle.getAnimalIndex() == force.getForceIndex()) {
                                // snap the piece onto its matching shadow
                                float newX = force.getOriginX() - vehicle.getOriginX() + force.getX();
                                // Places the piece so its centre sits on the shadow's centre,
                                // since both origins were set to the centre. For example, a shadow
                                // at x 770 with originX 100 and a piece with originX 60 gives
                                // newX = 100 - 60 + 770 = 810.
                                float newY = force.getOriginY() - vehicle.getOriginY() + force.getY();
                                // Locking happens here, so later touches on this piece only replay
                                // its sound.
                                vehicle.dragable = false;
                                vehicle.addAction(Actions.moveTo(newX,newY,0.2f));
                                if (vehicle == musInstrumentList.get(0)){
                                    music1.play();
                                    vehicle.addAction(Actions.sequence(Actions.scaleTo(1.6f, 1.6f, 0.2f),
                                            Actions.scaleTo(1.5f, 1.5f, 0.2f)));
                                }
                                if (vehicle == musInstrumentList.get(1)){
                                    music2.play();
                                    vehicle.addAction(Actions.sequence(Actions.scaleTo(1.6f, 1.6f, 0.2f),
                                            Actions.scaleTo(1.5f, 1.5f, 0.2f)));
                                }
                                if (vehicle == musInstrumentList.get(2)){
                                    music3.play();
                                    vehicle.addAction(Actions.sequence(Actions.scaleTo(1.6f, 1.6f, 0.2f),
                                            Actions.scaleTo(1.5f, 1.5f, 0.2f)));
                                }
                                if (vehicle == musInstrumentList.get(3)){
                                    music4.play();
                                    vehicle.addAction(Actions.sequence(Actions.scaleTo(1.6f, 1.6f, 0.2f),
                                            Actions.scaleTo(1.5f, 1.5f, 0.2f)));
                                }
                                if (vehicle == musInstrumentList.get(4)){
                                    music5.play();
                                    vehicle.addAction(Actions.sequence(Actions.scaleTo(1.6f, 1.6f, 0.2f),
                                            Actions.scaleTo(1.5f, 1.5f, 0.2f)));
                                }
                                // Hands the piece to its shadow; flaglist then records it for the
                                // completion count.
                                force.addAnimal(vehicle);
                                flaglist.add(vehicle);
                                // Makes 30 stars, two per pass, at the drop position offset by 100
                                // and 150. The random values range within plus or minus 70 * i, so
                                // 0 at i 0 up to plus or minus 980 at i 14.
                                for (int i = 0; i < 15; i++) {
                                    starV = new StarActor2(starTexture2, vehicle.getX() + 100, MathUtils.random(-70 * i,70 * i),
                                            vehicle.getY() + 150, MathUtils.random(-70 * i,70 * i), colors[i]);
                                    uiStage.addActor(starV);
                                    starN = new StarActor2(starTexture3, vehicle.getX() + 100, MathUtils.random(-70 * i,70 * i),
                                            vehicle.getY() + 150, MathUtils.random(-70 * i,70 * i), colors[i]);
                                    uiStage.addActor(starN);
                                }
                                vehicle.addAction(Actions.sequence(Actions.scaleTo(1.6f,1.6f,0.2f),Actions.scaleTo(1.5f,1.5f,0.2f)));
                                // With five pieces, only the fifth correct drop plays the ending
                                // sound.
                                if (flaglist.size() == animalNameAll.length) {
                                    ovazii.play();
                                }
                                // Returning skips the send-back and the clamping below, which
                                // would otherwise fight the snap move.
                                return;
                            }
                        }
                    }
                    // Reached only when no matching shadow was found. If a wrong shadow was
                    // overlapped, the piece moves back to where it was touched and its scale
                    // resets to 1.
                    if (overForce) {
                        vehicle.addAction(Actions.moveTo(vehicle.originalX - vehicle.offsetX, vehicle.originalY - vehicle.offsetY, 0.2f));
                        vehicle.addAction(Actions.scaleTo(1,1));
                    }
                    // Clamps again so a drop near the edge leaves the piece inside the bounds.
                    if (vehicle.getX() < 0) vehicle.setX(0);
                    if (vehicle.getX() + vehicle.getWidth() > w) vehicle.setX(w - vehicle.getWidth());
                    if (vehicle.getY() < 280) vehicle.setY(280);
                    if (vehicle.getY() + vehicle.getHeight() > h) vehicle.setY(h - vehicle.getHeight());
                }
            });
            mainStage.addActor(vehicle);
        }
        backb = game.getAssetManager().get("menu/back1.png");
        backb.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
        back = new ImageButton(new TextureRegionDrawable(new TextureRegion(backb)));
        back.setPosition(2190,1240);
        back.setSize(170,170);
        back.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Returning true claims the touch, so the touchUp below is delivered.
                click.play();
                return true;
            }
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Stops the ending and piece sounds before switching, so they do not keep playing
                // over the menu.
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
        backb4 = game.getAssetManager().get("menu/nextround.png");
        backb4.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
        next = new ImageButton(new TextureRegionDrawable(new TextureRegion(backb4)));
        next.setPosition(2370,1240);
        next.setSize(170,170);
        next.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                click.play();
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // A scene2d Button toggles its checked state on each click, so the switch to
                // Jigsaw3 depends on that state when the touch ends.
                if (next.isChecked()){
                    ovazii.stop();
                    music1.stop();
                    music2.stop();
                    music3.stop();
                    music4.stop();
                    music5.stop();
                    game.setScreen(new Jigsaw3(game));
                }
            }
        });
        mainStage.addActor(next);
        game.adsController.showAds(true);
        camera = new OrthographicCamera();
        camera.setToOrtho(false, h * viewWidth/viewHeight ,h);
    }

    @Override
    public void update(float dt) {
        // Polled each frame; this works because show() catches BACK.
        if(Gdx.input.isKeyJustPressed(Input.Keys.BACK)){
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
        // Destroys the background, the pieces and the shadows, empties the lists, then disposes
        // the stage.
        background.destroy();
        back.remove();
        for(ShadowMatch v: musInstrumentList) {
            v.destroy();
        }
        musInstrumentList.clear();
        for(Shadow f: forceList) {
            f.destroy();
        }
        forceList.clear();
        for(ShadowMatch df: flaglist){
            df.destroy();
        }
        flaglist.clear();
        mainStage.dispose();
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }
}
