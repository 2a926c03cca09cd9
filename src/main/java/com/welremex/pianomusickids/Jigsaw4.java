/*
 * Runs a drag-and-drop matching screen: five pieces from an atlas sit down the left edge, five
 * outlines sit at fixed spots, and the player drags each piece onto its own outline. show loads
 * the assets, puts the outlines in forceList and the pieces in musInstrumentList, and gives each
 * piece its own touch listener. A drop over the matching outline glides the piece into place,
 * locks it, plays its sound, bursts stars and records it in flaglist; when flaglist holds all
 * five, ovazii plays. A drop over a wrong outline sends the piece back to where the drag began.
 * The back and next buttons and the hardware back key stop every sound before switching screens.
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

/**
 * mainStage, uiStage, w, h, viewWidth and viewHeight are not declared here, so they come from
 * BaseScreen or its ancestors.
 */
public class Jigsaw4 extends BaseScreen {
    private final PuzzleBaby game;
    private Texture  starTexture2,starTexture3,backgroundTexture,nextTexture,backTexture;
    private TextureRegion shadowRegion,animalRegion;
    private TextureAtlas stars,atlas;
    private OrthographicCamera camera;
    /**
     * music1 to music5 pair with musInstrumentList entries 0 to 4 in that order.
     */
    private Sound click,ovazii,music1,music2,music3,music4,music5;
    /**
     * Scratch reference reused by the outline loop, so after show it points at the fifth outline.
     */
    private Shadow shadow;
    private ImageButton back,next;
    private StarActor2 starV,starN;
    /**
     * Drop targets in creation order; touchUp scans all of them for overlap on every release.
     */
    private ArrayList<Shadow> forceList;
    /**
     * One colour per star pair; the star loop reads colors[0] to colors[14], so this array must
     * keep at least 15 entries.
     */
    private Color[] colors;
    /**
     * musInstrumentList holds every piece in creation order, and the sound lookup relies on that
     * order; flaglist gains a piece only when it is dropped on its matching outline.
     */
    private ArrayList<ShadowMatch> flaglist,musInstrumentList;
    private String[]animalNameAll;
    /**
     * Used as the loop counter when the pieces are built, so it equals 5 once show returns; the
     * listeners use their captured piece, not this value.
     */
    int animalIndex;
    /**
     * Reset on each release and set when the dropped piece overlaps any outline, matching or not.
     */
    boolean overForce;
    private GoodActor background;

    public Jigsaw4(final PuzzleBaby game) {
        super(game);
        this.game=game;
        create();
    }
    @Override
    public void show (){
        // The two screen-specific assets are queued and then loaded with the blocking
        // finishLoading, so the get calls below find them ready.
        game.getAssetManager().load("jigsaw/jigsaw4.png",Texture.class);
        game.getAssetManager().load("jigsaw/jigsaw_puzzle4.atlas", TextureAtlas.class);
        game.getAssetManager().finishLoading();
        // The world height is h and the width is h scaled by viewWidth/viewHeight, so the
        // FitViewport keeps that aspect ratio and letterboxes other screens.
        mainStage=new Stage(new FitViewport(h*viewWidth/viewHeight,h));
        Gdx.input.setInputProcessor(mainStage);
        // Catching BACK stops the system from handling the key itself, so update can poll it and
        // return to the menu.
        Gdx.input.setCatchKey(Input.Keys.BACK, true);

        click=game.getAssetManager().get("menu/click.ogg");
        ovazii=game.getAssetManager().get("animalsounds/ending.ogg");
        music1=game.getAssetManager().get("instruments/dudochka.ogg");
        music2=game.getAssetManager().get("instruments/pionerbaraban.ogg");
        music3=game.getAssetManager().get("instruments/skripka.ogg");
        music4=game.getAssetManager().get("instruments/saxophon.ogg");
        music5=game.getAssetManager().get("instruments/acgitar6.ogg");

        click = game.getAssetManager().get("menu/click.ogg", Sound.class);

        background = new GoodActor();
        backgroundTexture = game.getAssetManager().get("jigsaw/jigsaw4.png");
        backgroundTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        background.setTextureTex(backgroundTexture);

        mainStage.addActor(background);
        atlas = game.getAssetManager().get("jigsaw/jigsaw_puzzle4.atlas");

        starTexture2 = game.getAssetManager().get("menu/star2.png");
        starTexture2.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        starTexture3 = game.getAssetManager().get("menu/star3.png");
        starTexture3.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        colors=new Color[]{Color.WHITE,Color.SKY,Color.WHITE,Color.SKY,Color.WHITE,Color.SKY,Color.WHITE,Color.SKY,
                Color.WHITE,Color.SKY,Color.WHITE,Color.SKY,Color.WHITE,Color.SKY,Color.WHITE};
        // Atlas region names for the outlines; each outline's slot in this array decides its fixed
        // position below.
        String[] shadowNameAll = { "1b","2b","3b","4b","5b"};
        forceList=new ArrayList<Shadow>();
        for (int i = 0; i <shadowNameAll.length; i++) {
            shadow=new Shadow(shadowNameAll[i]);
            shadowRegion=atlas.findRegion(shadowNameAll[i]);
            shadowRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            shadow.setTexture(shadowRegion);
            shadow.setSize(shadow.getWidth(),shadow.getHeight());

            shadow.setOriginCenter();
            shadow.setRectangleBoundary();
            // Each outline gets a hard-coded world position chosen by its loop index, so adding a
            // sixth name would leave it at its default position.
            if(i==0){
                shadow.setPosition(770,880);
            }
            if(i==1){
                shadow.setPosition(1770,800);
            }
            if(i==2){
                shadow.setPosition(1300,550);
            }
            if(i==3){
                shadow.setPosition(770,220);
            }
            if(i==4){
                shadow.setPosition(2020,220);
            }
            forceList.add(shadow);
            mainStage.addActor(shadow);
        }
        animalNameAll = new String[]{"1a","2a","3a","4a","5a"};
        flaglist=new ArrayList<ShadowMatch>();
        musInstrumentList=new ArrayList<ShadowMatch>();
        // Each piece is built, positioned and wired in one pass, and musInstrumentList.add must
        // stay in this pass so its order matches music1 to music5.
        for (animalIndex = 0; animalIndex < animalNameAll.length; animalIndex++) {

            // Declared final so the anonymous listener below captures this exact piece; each
            // listener only ever acts on its own piece.
            final ShadowMatch vehicle= new ShadowMatch(animalNameAll[animalIndex]);
            animalRegion=atlas.findRegion(animalNameAll[animalIndex]);
            animalRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            vehicle.setTexture(animalRegion);
            // The size is divided by 1.5 before the origin is centred, and the scale actions later
            // use 1.5 as the rest scale; a 300x240 region becomes a 200x160 actor.
            vehicle.setSize(vehicle.getWidth()/1.5f,vehicle.getHeight()/1.5f);
            vehicle.setOriginCenter();
            if(animalIndex==0){
                vehicle.setPosition(30,210);
            }
            if(animalIndex==1){
                vehicle.setPosition(300,430);
            }
            if(animalIndex==2){
                vehicle.setPosition(30,630);
            }
            if(animalIndex==3){
                vehicle.setPosition(350,850);
            }
            if(animalIndex==4){
                vehicle.setPosition(30,1080);
            }
            musInstrumentList.add(vehicle);
            vehicle.setRectangleBoundary();

            // Identity comparison against musInstrumentList picks the sound, so piece k plays
            // musicK+1 both on tap after placement and when it lands.
            vehicle.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // Only locked pieces reach this branch: a tap plays the piece's sound and
                    // pulses its scale from 1.6 back to 1.5 over 0.4 seconds in total.
                    if(!vehicle.dragable) {
                        if (vehicle == musInstrumentList.get(0)) {
                            music1.play();
                            vehicle.addAction(sequence(scaleTo(1.6f, 1.6f, 0.2f), scaleTo(1.5f, 1.5f, 0.2f)));
                        }
                        if (vehicle == musInstrumentList.get(1)) {
                            music2.play();
                            vehicle.addAction(sequence(scaleTo(1.6f, 1.6f, 0.2f), scaleTo(1.5f, 1.5f, 0.2f)));
                        }
                        if (vehicle == musInstrumentList.get(2)) {
                            music3.play();
                            vehicle.addAction(sequence(scaleTo(1.6f, 1.6f, 0.2f), scaleTo(1.5f, 1.5f, 0.2f)));
                        }
                        if (vehicle == musInstrumentList.get(3)) {
                            music4.play();
                            vehicle.addAction(sequence(scaleTo(1.6f, 1.6f, 0.2f), scaleTo(1.5f, 1.5f, 0.2f)));
                        }
                        if (vehicle == musInstrumentList.get(4)) {
                            music5.play();
                            vehicle.addAction(sequence(scaleTo(1.6f, 1.6f, 0.2f), scaleTo(1.5f, 1.5f, 0.2f)));
                        }
                    }

                    // Returning false for a locked piece means the stage sends this listener no
                    // drag or release for that touch, so a placed piece can never be moved or
                    // counted in flaglist twice.
                    if(!vehicle.dragable){ return false;}
                    // The grab point in the piece's own coordinates and in stage coordinates are
                    // saved so a wrong drop can send the piece back to where this touch began.
                    vehicle.offsetY=y;
                    vehicle.offsetX=x;
                    vehicle.originalX=event.getStageX();
                    vehicle.originalY=event.getStageY();
                    // The piece is held inside a box from 0 to w across and from 280 to h upward;
                    // for example, a piece of width 200 at x = -15 is moved to x = 0.
                    if(vehicle.getX()<0){
                        vehicle.setX(0);
                    }
                    if(vehicle.getX()+vehicle.getWidth()>w){
                        vehicle.setX(w-vehicle.getWidth());
                    }
                    if(vehicle.getY()<280){
                        vehicle.setY(280);
                    }
                    if(vehicle.getY()+vehicle.getHeight()>h){
                        vehicle.setY(h-vehicle.getHeight());
                    }
                    return true;
                }
                @Override
                public void touchDragged(InputEvent event, float x, float y, int pointer) {
                    if(!vehicle.dragable){ return;}
                    // Moving by the distance from the saved grab point keeps the same spot under
                    // the finger; a grab at (40,30) with the pointer now at (55,20) moves the
                    // piece by (15,-10).
                    vehicle.moveBy(x-vehicle.offsetX,y-vehicle.offsetY);
                    // scaleTo without a duration applies at once, and toFront keeps the dragged
                    // piece drawn above the outlines and the other pieces.
                    vehicle.addAction(scaleTo(1.5f,1.5f));
                    vehicle.toFront();
                    if(vehicle.getX()<0){
                        vehicle.setX(0);
                    }
                    if(vehicle.getX()+vehicle.getWidth()>w){
                        vehicle.setX(w-vehicle.getWidth());
                    }
                    if(vehicle.getY()<280){
                        vehicle.setY(280);
                    }
                    if(vehicle.getY()+vehicle.getHeight()>h){
                        vehicle.setY(h-vehicle.getHeight());
                    }
                }
                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    overForce=false;
                    for (Shadow item:forceList){
                        // Every outline is checked, and the first overlapping outline whose index
                        // matches the piece wins; a drop over several outlines can still reach the
                        // matching one later in the list.
                        if(vehicle.overlaps(item,false)){
                            overForce=true;
                            vehicle.toFront();
                            vehicle.addAction(scaleTo(1.5f,1.5f));
                                // getAnimalIndex and getForceIndex are what pair a piece with its
                                // outline, so both sets of names must keep their order for the
                                // pairs to line up.
                                if(vehicle.getAnimalIndex()==item.getForceIndex()){
                                    // Both origins came from setOriginCenter, so this aligns the
                                    // two centres: an outline at (770,880) with origin (150,100)
                                    // and a piece origin of (100,80) gives a target of (820,900).
                                    float x1= item.getOriginX()- vehicle.getOriginX();
                                    float y1= item.getOriginY()- vehicle.getOriginY();
                                    float newAnimalX=x1+item.getX();
                                    float newAnimalY=y1+item.getY();
                                    // Clearing dragable before the move starts locks the piece, so
                                    // later touches only play its sound.
                                    vehicle.dragable=false;
                                    vehicle.addAction(moveTo(newAnimalX,newAnimalY,0.2f));
                                    if(vehicle == musInstrumentList.get(0)){
                                        music1.play();
                                        vehicle.addAction(sequence(scaleTo(1.6f,1.6f,0.2f),scaleTo(1.5f,1.5f,0.2f)));
                                    }
                                    if(vehicle == musInstrumentList.get(1)){
                                        music2.play();
                                        vehicle.addAction(sequence(scaleTo(1.6f,1.6f,0.2f),scaleTo(1.5f,1.5f,0.2f)));
                                    }
                                    if(vehicle == musInstrumentList.get(2)){
                                        music3.play();
                                        vehicle.addAction(sequence(scaleTo(1.6f,1.6f,0.2f),scaleTo(1.5f,1.5f,0.2f)));
                                    }
                                    if(vehicle == musInstrumentList.get(3)){
                                        music4.play();
                                        vehicle.addAction(sequence(scaleTo(1.6f,1.6f,0.2f),scaleTo(1.5f,1.5f,0.2f)));
                                    }
                                    if(vehicle == musInstrumentList.get(4)){
                                        music5.play();
                                        vehicle.addAction(sequence(scaleTo(1.6f,1.6f,0.2f),scaleTo(1.5f,1.5f,0.2f)));
                                    }

                                    item.addAnimal(vehicle);
                                    flaglist.add(vehicle);
                                    // Fifteen rounds each add two stars, 30 in all, and the random
                                    // range grows with i, from 0 at i = 0 to -980..980 at i = 14.
                                    for (int i = 0; i <15 ; i++) {
                                        starV=new StarActor2(starTexture2, vehicle.getX()+100,
                                                MathUtils.random(i*-70,i*70), vehicle.getY()+150 ,
                                                MathUtils.random(i*-70,i*70),colors[i]);
                                        uiStage.addActor(starV);
                                        starN=new StarActor2(starTexture3, vehicle.getX()+100,
                                                MathUtils.random(i*-70,i*70), vehicle.getY()+150 ,
                                                MathUtils.random(i*-70,i*70),colors[i]);
                                        uiStage.addActor(starN);
                                    }

                                    vehicle.addAction(sequence(scaleTo(1.6f,1.6f,0.2f),scaleTo(1.5f,1.5f,0.2f)));
                                    // flaglist gains one entry per correct drop, so reaching the
                                    // name count of 5 means every piece is placed and the closing
                                    // sound plays once.
                                    if(flaglist.size()==animalNameAll.length){
                                        ovazii.play();
                                    }
                                    // Returning here skips the send-back and clamping below, which
                                    // would otherwise fight the moveTo into the outline.
                                    return;
                                }
                        }
                    }
                    // Only a drop over a wrong outline sends the piece back; a drop over empty
                    // space leaves it where it fell, clamped to the box.
                    if(overForce){
                        // The stage grab point minus the local grab offset is the piece's position
                        // when the touch began: a stage point of (330,480) and an offset of
                        // (30,50) give (300,430).
                        vehicle.addAction(moveTo(vehicle.originalX-vehicle.offsetX,vehicle.originalY-vehicle.offsetY,0.2f));
                        vehicle.addAction(scaleTo(1f,1f));
                        }
                    if(vehicle.getX()<0){
                        vehicle.setX(0);
                    }
                    if(vehicle.getX()+vehicle.getWidth()>w){
                        vehicle.setX(w-vehicle.getWidth());
                    }
                    if(vehicle.getY()<280){
                        vehicle.setY(280);
                    }
                    if(vehicle.getY()+vehicle.getHeight()>h){
                        vehicle.setY(h-vehicle.getHeight());
                    }
                }
            });
            mainStage.addActor(vehicle);
        }

        backTexture = game.getAssetManager().get("menu/back1.png");
        backTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        back=new ImageButton(new TextureRegionDrawable(new TextureRegion(backTexture)));
        back.setPosition(2190,1240);
        back.setSize(170,170);
        // The click sounds on press, and the sounds stop and the screen switches only on release.
        back.addListener(new InputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                ovazii.stop();
                music1.stop();
                music2.stop();
                music3.stop();
                music4.stop();
                music5.stop();
                game.setScreen(new MenuAnimal(game));
            }
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                click.play();
                return true;
            }
        });
        mainStage.addActor(back);

        nextTexture = game.getAssetManager().get("menu/nextround.png");
        nextTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        next=new ImageButton(new TextureRegionDrawable(new TextureRegion(nextTexture)));
        next.setPosition(2370,1240);
        next.setSize(170,170);
        next.addListener(new InputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // The switch to Jigsaw5 depends on the button's checked state at the moment of
                // release, not on the release alone.
                if (next.isChecked()) {
                    ovazii.stop();
                    music1.stop();
                    music2.stop();
                    music3.stop();
                    music4.stop();
                    music5.stop();
                    game.setScreen(new Jigsaw5(game));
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
        camera.setToOrtho(false, h*viewWidth/viewHeight, h);
    }

    @Override
    public void update(float dt) {
        // The same stop-all-sounds step as the back button runs first, so no instrument or ending
        // sound keeps playing over the menu.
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
    public boolean scrolled(float amountX, float amountY) {
        // Returning false reports the scroll as not handled.
        return false;
    }
    @Override
    public void dispose() {
        // The actors are destroyed and their lists cleared before the stage itself is disposed
        // last.
        background.destroy();
        back.remove();
        for (ShadowMatch item:musInstrumentList){
            item.destroy();
        }
        musInstrumentList.clear();
        for (Shadow item : forceList){
            item.destroy();
        }
        forceList.clear();
        for (ShadowMatch item:flaglist){
            item.destroy();
        }
        flaglist.clear();
        mainStage.dispose();
    }
}
