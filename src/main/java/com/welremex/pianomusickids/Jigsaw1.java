/*
 * A drag-and-drop jigsaw screen: show loads a background and an atlas, places five outline regions
 * "1b" to "5b" at fixed spots, and lines up five pieces "1a" to "5a" on the left at two-thirds
 * size. Each piece's listener clamps it to the play area while dragged and, on release, compares
 * its getAnimalIndex with the getForceIndex of each shadow it overlaps. A match snaps and locks
 * the piece, plays its sound, sprays stars on uiStage and records it in flaglist; the ending sound
 * plays once all five are recorded. Position in musInstrumentList picks each piece's sound, and
 * the back and next buttons and the BACK key stop every sound before switching screens.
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
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.FitViewport;

import java.util.ArrayList;

import static com.badlogic.gdx.graphics.Color.SKY;
import static com.badlogic.gdx.graphics.Color.WHITE;
import static com.badlogic.gdx.math.MathUtils.random;

public class Jigsaw1 extends BaseScreen{
    private TextureAtlas atlas, stars;
    private Texture backgroundTexture;
    private TextureRegion name, name2;
    private OrthographicCamera camera;
    private GoodActor background;
    private final PuzzleBaby game;
    private Sound click, ovazii, music1, music2, music3, music4, music5;
    private StarActor2 starV, starN;
    private Texture star2Texture, star3Texture, backb, backb4;
    private Color [] colors;
    private ImageButton back, next;

    /**
     * Pieces already snapped onto their shadow; its size reaching the number of piece names marks
     * the puzzle as solved.
     */
    private ArrayList<ShadowMatch> flaglist;
    /**
     * All five pieces in creation order; index 0 to 4 selects music1 to music5 in the listeners.
     */
    private ArrayList<ShadowMatch> musInstrumentList;

    /**
     * Used only as the loop counter in show; the listeners capture their own final piece, not this
     * index.
     */
    int animalIndex;
    private String [] animalNameAll;

    private Shadow shadow;
    private ArrayList<Shadow> forceList;

    /**
     * Set by touchUp when the released piece overlaps any shadow, matching or not, and read after
     * the loop to decide whether to send it back.
     */
    boolean overForce;

    public Jigsaw1(PuzzleBaby game){
        super(game);
        this.game=game;
        create();
    }

    @Override
    public void show() {
        // finishLoading blocks until these two assets are ready, so the get calls below for them
        // succeed; the menu and sound assets are only fetched with get, which throws unless they
        // were loaded earlier.
        game.getAssetManager().load("jigsaw/jigsaw1.png", Texture.class);
        game.getAssetManager().load("jigsaw/jigsaw_puzzle1.atlas", TextureAtlas.class);
        game.getAssetManager().finishLoading();
        // The world is h units high and as wide as the inherited viewWidth to viewHeight ratio
        // allows, so every hard-coded position below is in this scaled space.
        mainStage = new Stage(new FitViewport(viewWidth*h/viewHeight, h));
        Gdx.input.setInputProcessor(mainStage);
        // Catching BACK keeps the key from leaving the app, so update can handle it as a return to
        // the menu.
        Gdx.input.setCatchKey(Input.Keys.BACK, true);

        click = game.getAssetManager().get("menu/click.ogg", Sound.class);
        ovazii = game.getAssetManager().get("animalsounds/ending.ogg",Sound.class);
        music1 = game.getAssetManager().get("instruments/truba.ogg",Sound.class);
        music2 = game.getAssetManager().get("instruments/acgitara.ogg",Sound.class);
        music3 = game.getAssetManager().get("instruments/accordion.ogg",Sound.class);
        music4 = game.getAssetManager().get("instruments/xilophon.ogg",Sound.class);
        music5 = game.getAssetManager().get("instruments/litavry.ogg",Sound.class);



        background = new GoodActor();
        backgroundTexture= game.getAssetManager().get("jigsaw/jigsaw1.png");
        backgroundTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        background.setTextureTex(backgroundTexture);
        mainStage.addActor(background);

        star2Texture = game.getAssetManager().get("menu/star2.png");
        star2Texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        star3Texture = game.getAssetManager().get("menu/star3.png");
        star3Texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        // Fifteen alternating colours, one per iteration of the star loop in touchUp, which
        // indexes it with l from 0 to 14, so it must keep at least fifteen entries.
        colors = new Color[] {WHITE, SKY,WHITE, SKY,WHITE, SKY,WHITE, SKY,WHITE, SKY,WHITE, SKY,WHITE, SKY,WHITE};
        atlas = game.getAssetManager().get("jigsaw/jigsaw_puzzle1.atlas");

        String [] forceName = new String[]{"1b","2b","3b","4b","5b"};
        forceList = new ArrayList<>();

        // Each shadow gets a fixed position chosen by its index m, and is added to forceList so
        // touchUp can test overlaps against it.
        for(int m = 0; m < forceName.length; m++){
            shadow = new Shadow(forceName[m]);
            name = atlas.findRegion(forceName[m]);
            name.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            shadow.setTexture(name);
            shadow.setSize(shadow.getWidth(),shadow.getHeight());
            shadow.setOriginCenter();
            shadow.setRectangleBoundary();
            if(m == 0){
                shadow.setPosition(770, 850);
            }
            if(m == 1){
                shadow.setPosition(1850, 750);
            }
            if(m == 2){
                shadow.setPosition(1250, 550);
            }
            if(m == 3){
                shadow.setPosition(770, 240);
            }
            if(m == 4){
                shadow.setPosition(2020, 240);
            }

            forceList.add(shadow);
            mainStage.addActor(shadow);

        }

        animalNameAll = new String[]{"1a", "2a","3a","4a","5a"};
        flaglist = new ArrayList<>();
        musInstrumentList = new ArrayList<>();


        // A new final piece per iteration is what lets each anonymous listener below refer to its
        // own piece.
        for(animalIndex = 0 ; animalIndex < animalNameAll.length; animalIndex++){

            final ShadowMatch vehicle = new ShadowMatch(animalNameAll[animalIndex]);
            name2 = atlas.findRegion(animalNameAll[animalIndex]);
            name2.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            vehicle.setTexture(name2);
            // Pieces wait in the tray at two-thirds size; scaling them to 1.5 while dragged brings
            // them back to full size, for example a 300-wide region shows 200 wide in the tray and
            // 300 wide once scaled.
            vehicle.setSize(vehicle.getWidth()/1.5f,vehicle.getHeight()/1.5f);
            vehicle.setOriginCenter();

            if(animalIndex == 0){
                vehicle.setPosition(30, 190);
            }
            if(animalIndex == 1){
                vehicle.setPosition(300, 430);
            }
            if(animalIndex == 2){
                vehicle.setPosition(30, 670);
            }
            if(animalIndex == 3){
                vehicle.setPosition(230, 910);
            }
            if(animalIndex == 4){
                vehicle.setPosition(30, 1150);
            }

            // Must be added before any touch arrives, because the listeners identify the piece by
            // comparing it with musInstrumentList entries.
            musInstrumentList.add(vehicle);

            vehicle.setRectangleBoundary();

            vehicle.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // A locked piece only replays its sound and bounces from 1.6 back to 1.5
                    // scale, then the false return below keeps it from being dragged.
                    if(!vehicle.dragable){

                        if(vehicle == musInstrumentList.get(0)){
                            music1.play();
                            Action action= Actions.sequence((Actions.scaleTo(1.6F,1.6F,0.2f)),(Actions.scaleTo(1.5f,1.5f,0.2f)));
                            vehicle.addAction(action);
                        }
                        if(vehicle == musInstrumentList.get(1)){
                            music2.play();
                            Action action= Actions.sequence((Actions.scaleTo(1.6F,1.6F,0.2f)),(Actions.scaleTo(1.5f,1.5f,0.2f)));
                            vehicle.addAction(action);
                        }
                        if(vehicle == musInstrumentList.get(2)){
                            music3.play();
                            Action action= Actions.sequence((Actions.scaleTo(1.6F,1.6F,0.2f)),(Actions.scaleTo(1.5f,1.5f,0.2f)));
                            vehicle.addAction(action);
                        }
                        if(vehicle == musInstrumentList.get(3)){
                            music4.play();
                            Action action= Actions.sequence((Actions.scaleTo(1.6F,1.6F,0.2f)),(Actions.scaleTo(1.5f,1.5f,0.2f)));
                            vehicle.addAction(action);
                        }
                        if(vehicle == musInstrumentList.get(4)){
                            music5.play();
                            Action action= Actions.sequence((Actions.scaleTo(1.6F,1.6F,0.2f)),(Actions.scaleTo(1.5f,1.5f,0.2f)));
                            vehicle.addAction(action);
                        }

                    }
                    // Returning true is what makes scene2d send touchDragged and touchUp for this
                    // touch to this listener; false ends handling here.
                    if(!vehicle.dragable) return false;
                    // The local touch offset lets dragging keep the grabbed point under the
                    // finger, and the stage point is kept to work out where to send the piece
                    // back.
                    vehicle.offsetY = y;
                    vehicle.offsetX = x;
                    vehicle.originalX = event.getStageX();
                    vehicle.originalY = event.getStageY();

                    // The piece is kept above y 280 and inside the w by h area on every touch,
                    // drag and release.
                    if(vehicle.getY() < 280){
                        vehicle.setY(280);
                    }
                    if(vehicle.getX() < 0){
                        vehicle.setX(0);
                    }
                    if(vehicle.getX()+vehicle.getWidth() >w){
                        vehicle.setX(w-vehicle.getWidth());
                    }
                    if(vehicle.getY()+vehicle.getHeight() > h){
                        vehicle.setY(h-vehicle.getHeight());
                    }
                    return true;
                }

                @Override
                public void touchDragged(InputEvent event, float x, float y, int pointer) {
                    if (!vehicle.dragable) return;
                    // x and y are local to the piece, so subtracting the grab offset gives the
                    // step, for example grabbed at local 40 and now at local 55 moves the piece 15
                    // to the right.
                    vehicle.moveBy(x-vehicle.offsetX,y-vehicle.offsetY);

                    // A duration-less scaleTo takes effect on the next act, growing the piece to
                    // full size as soon as it moves.
                    Action action2 = Actions.scaleTo(1.5f,1.5f);
                    vehicle.addAction(action2);

                    // Keeps the dragged piece drawn above the shadows and the other pieces.
                    vehicle.toFront();

                    if(vehicle.getY() < 280){
                        vehicle.setY(280);
                    }
                    if(vehicle.getX() < 0){
                        vehicle.setX(0);
                    }
                    if(vehicle.getX()+vehicle.getWidth() >w){
                        vehicle.setX(w-vehicle.getWidth());
                    }
                    if(vehicle.getY()+vehicle.getHeight() > h){
                        vehicle.setY(h-vehicle.getHeight());
                    }
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                    float forceDeltaX;
                    float forceDeltaY;

                    float forceNewX;
                    float forceNewY;

                    // Reset on each release so a drop away from every shadow is not treated as a
                    // miss on a shadow.
                    overForce = false;


                    // The first overlapping shadow with a matching index wins and returns from
                    // touchUp; overlapping only non-matching shadows falls through to the
                    // send-back below.
                    for (Shadow forceD : forceList){
                        if(vehicle.overlaps(forceD, false)) {

                            overForce = true;
                            vehicle.toFront();

                            Action action1 = Actions.scaleTo(1.5f,1.5f);
                            vehicle.addAction(action1);

                            if(vehicle.getAnimalIndex() == forceD.getForceIndex()) {
                                // Snap the piece onto its matching shadow and lock it
                                forceDeltaX = forceD.getOriginX() - vehicle.getOriginX();
                                // Adding the difference of the two origins to the shadow's
                                // position lines up their centres, for example a shadow at 770
                                // with origin 150 and a piece origin of 100 gives a target x of
                                // 820.
                                forceDeltaY = forceD.getOriginY() - vehicle.getOriginY();
                                forceNewX = forceDeltaX + forceD.getX();
                                forceNewY = forceDeltaY + forceD.getY();
                                // Locking before the move means any later touch on this piece only
                                // plays its sound, since touchDown then returns false.
                                vehicle.dragable = false;
                                Action action2 = Actions.moveTo(forceNewX, forceNewY, 0.2f);
                                vehicle.addAction(action2);

                                if(vehicle == musInstrumentList.get(0)){
                                    music1.play();
                                    Action action= Actions.sequence((Actions.scaleTo(1.6F,1.6F,0.2f)),(Actions.scaleTo(1.5f,1.5f,0.2f)));
                                    vehicle.addAction(action);
                                }
                                if(vehicle == musInstrumentList.get(1)){
                                    music2.play();
                                    Action action= Actions.sequence((Actions.scaleTo(1.6F,1.6F,0.2f)),(Actions.scaleTo(1.5f,1.5f,0.2f)));
                                    vehicle.addAction(action);
                                }
                                if(vehicle == musInstrumentList.get(2)){
                                    music3.play();
                                    Action action= Actions.sequence((Actions.scaleTo(1.6F,1.6F,0.2f)),(Actions.scaleTo(1.5f,1.5f,0.2f)));
                                    vehicle.addAction(action);
                                }
                                if(vehicle == musInstrumentList.get(3)){
                                    music4.play();
                                    Action action= Actions.sequence((Actions.scaleTo(1.6F,1.6F,0.2f)),(Actions.scaleTo(1.5f,1.5f,0.2f)));
                                    vehicle.addAction(action);
                                }
                                if(vehicle == musInstrumentList.get(4)){
                                    music5.play();
                                    Action action= Actions.sequence((Actions.scaleTo(1.6F,1.6F,0.2f)),(Actions.scaleTo(1.5f,1.5f,0.2f)));
                                    vehicle.addAction(action);
                                }

                                // Each piece can reach this point at most once, because after it
                                // is locked touchDown returns false and no further touchUp arrives
                                // for it.
                                forceD.addAnimal(vehicle);
                                flaglist.add(vehicle);

                                // Two stars per iteration, thirty in all, start near the piece's
                                // position; the random arguments span plus or minus 70 times l, so
                                // l equal to 0 gives 0 and l equal to 14 gives up to 980.
                                for(int l = 0; l < 15; l++) {

                                    starV  = new StarActor2(star2Texture, vehicle.getX()+ 100,random(-70*l,70*l), vehicle.getY()+ 150, random(-70*l,70*l), colors[l]);
                                    uiStage.addActor(starV);

                                    starN = new StarActor2(star3Texture, vehicle.getX()+ 100,random(-70*l,70*l), vehicle.getY()+ 150, random(-70*l,70*l), colors[l]);
                                    uiStage.addActor(starN);
                                }

                                Action action = Actions.sequence((Actions.scaleTo(1.6F,1.6F,0.2f)),(Actions.scaleTo(1.5f,1.5f,0.2f)));
                                vehicle.addAction(action);
                                // With five pieces the ending sound plays on the fifth successful
                                // snap.
                                if(flaglist.size()== animalNameAll.length){
                                    ovazii.play();

                                }
                                return;
                            }
                        }
                    }

                    // A miss over a shadow animates the piece back to where it was grabbed: the
                    // stage touch point minus the local offset, so a grab at stage 400 with local
                    // offset 40 returns it to x 360, and it shrinks back to scale 1.
                    if(overForce) {
                        Action action1 = Actions.moveTo(vehicle.originalX - vehicle.offsetX, vehicle.originalY - vehicle.offsetY, 0.2f);
                        vehicle.addAction(action1);

                        Action action3 = Actions.scaleTo(1,1);
                        vehicle.addAction(action3);
                    }

                    // A drop away from every shadow leaves the piece where it was released,
                    // corrected only by these bounds.
                    if(vehicle.getX() < 0){
                        vehicle.setX(0);
                    }
                    if(vehicle.getX() + vehicle.getWidth() > w){
                        vehicle.setX(w - vehicle.getWidth());
                    }
                    if(vehicle.getY() < 280){
                        vehicle.setY(280);
                    }
                    if(vehicle.getY()+ vehicle.getHeight() > h){
                        vehicle.setY(h - vehicle.getHeight());
                    }

                }
            });

            mainStage.addActor(vehicle);

        }

        backb = game.getAssetManager().get("menu/back1.png");
        backb.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        back = new ImageButton(new TextureRegionDrawable(new TextureRegion(backb)));
        // Back and next sit side by side at the top right as 170 by 170 buttons in world units.
        back.setPosition(2190,1240);
        back.setSize(170,170);
        back.addListener(new InputListener(){
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Stopping every sound first keeps a playing instrument or the ending sound from
                // carrying over into the next screen.
                ovazii.stop();
                music1.stop();
                music2.stop();
                music3.stop();
                music4.stop();
                music5.stop();
                // The click sound plays on touchDown, and the screen changes on touchUp.
                game.setScreen(new MenuAnimal(game));
            }
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button){
                click.play();
                return true;
            }
        });
        mainStage.addActor(back);

        backb4 = game.getAssetManager().get("menu/nextround.png");
        backb4.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        next = new ImageButton(new TextureRegionDrawable(new TextureRegion(backb4)));
        next.setPosition(2370,1240);
        next.setSize(170,170);
        next.addListener(new InputListener(){
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Moves to Jigsaw2 only when the button reports itself checked at the time of
                // release; the click sound in touchDown plays either way.
                if (next.isChecked()){
                    ovazii.stop();
                    music1.stop();
                    music2.stop();
                    music3.stop();
                    music4.stop();
                    music5.stop();
                    game.setScreen(new Jigsaw2(game));
                }
            }
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button){
                click.play();
                return true;
            }
        });
        mainStage.addActor(next);
        game.adsController.showAds(true);

        camera = new OrthographicCamera();
        // The camera uses the same h-high world size as the stage's viewport.
        camera.setToOrtho(false, h*viewWidth/viewHeight, h);

    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        // Returning false leaves scroll events unconsumed.
        return false;
    }

    @Override
    public void update(float delta) {
        // Polled every frame; because BACK is caught in show, this is the path by which the device
        // key returns to the menu, with all sounds stopped as the buttons do.
        if (Gdx.input.isKeyJustPressed(Input.Keys.BACK)) {
            ovazii.stop();
            music1.stop();
            music2.stop();
            music3.stop();
            music4.stop();
            music5.stop();
            this.game.setScreen(new MenuAnimal(this.game));
        }
    }

    @Override
    public void dispose() {
        // Destroys the actors this screen created, empties its lists and disposes the stage; the
        // textures and sounds came from the asset manager and are not disposed here.
        background.destroy();
        back.remove();

        for (ShadowMatch aniF : musInstrumentList){
            aniF.destroy();
        }
        musInstrumentList.clear();
        for (Shadow forceD : forceList){
            forceD.destroy();
        }
        forceList.clear();
        for (ShadowMatch aniF : flaglist){
            aniF.destroy();
        }
        flaglist.clear();

        mainStage.dispose();
    }
}
