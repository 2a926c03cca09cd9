/*
 * Builds a screen of playable instruments where each touch plays a sound and spawns a star on
 * uiStage. show loads assets, then fills mainStage back to front: the background, three tap
 * instruments, a mouth harmonica with eight invisible hole zones, nine pan flute pipes under a top
 * piece, and the home and next buttons. Tap instruments swap to a pressed image while held and
 * pulse in size. Harmonica zones and pipes play when a pointer enters them and stay silent until
 * it exits. update turns the back key into a return to MenuAnimal, and dispose tears down the
 * stage.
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

public class Variety extends BaseScreen {
    /**
     * atlas supplies the idle and pressed regions of treugolnik1, pogremushki1 and buben1; atlas2
     * supplies the nine pipe images.
     */
    private TextureAtlas atlas;
    private TextureAtlas atlas2;
    private TextureAtlas animal;
    private Texture backgroundTexture;
    private GoodActor background;
    private Sound click;
    private OrthographicCamera camera;
    /**
     * Pipe actors in build order. A listener finds its note by comparing its actor with each
     * index, so this order fixes which sound each pipe plays.
     */
    private Array<GoodActor> dudkiList;
    /**
     * Reassigned on every tap or slide, so it only refers to the most recent star; earlier stars
     * stay on uiStage without this field.
     */
    private StarActor starActor;
    private ImageButton home;
    private ImageButton next;
    private Texture gubgarmon1;
    private Texture starTexture;
    private Sound noteDoSound;
    private Sound noteReSound;
    private Sound noteMiSound;
    private Sound noteFaSound;
    private Sound noteSolSound;
    private Sound noteLiaSound;
    private Sound noteSiSound;
    private Sound do2;
    private Sound re2;
    private Sound mi2;
    private Sound marakas;

    private Sound buben;
    private Sound treug;
    private Texture backb6;
    private Texture backb7;
    private Texture gubgarmonMuzTexture;
    private TextureRegion garmoshkaRegion;
    private Texture verhdudkiTexture;
    private GoodActor gubgarmon;
    private GoodActor pogremushki1;
    private GoodActor buben1;
    private GoodActor treugolnik1;
    private Array<GoodActor> garmoshkaList;
    private GoodActor verhdudki;
    private GoodActor dudki;
    private GoodActor garmoshka;
    private int i;
    /**
     * Pipe images in currentName order, indexed like dudkiList, so colorb[k] is drawn by pipe k.
     */
    private TextureRegion[] colorb;

    /**
     * Idle and pressed pairs: touchDown shows the second region of a pair and touchUp restores the
     * first.
     */
    private TextureRegion batreugolnik1;
    private TextureRegion batreugolnik2;
    private TextureRegion bapogremushki1;
    private TextureRegion bapogremushki2;
    private TextureRegion babuben1;
    private TextureRegion babuben2;

    private Sound ggdo; private Sound ggre; private Sound ggmi; private Sound ggfa;
    private Sound ggsol; private Sound gglja; private Sound ggsi; private Sound ggdo2;

    private final PuzzleBaby game;

    public Variety(PuzzleBaby game) {
        super(game);
        this.game = game;
        create();
    }

    @Override
    public void show () {
        game.getAssetManager().load("backgr/backgr5.png", Texture.class);
        game.getAssetManager().load("musicinstruments/instrumentyAtlas.atlas", TextureAtlas.class);
        game.getAssetManager().load("musicinstruments/dudkiAtlas.atlas", TextureAtlas.class);
        game.getAssetManager().load("musicinstruments/gubgarmonMuz.png", Texture.class);
        game.getAssetManager().load("musicinstruments/gubgarmon.png", Texture.class);
        game.getAssetManager().load("musicinstruments/verhdudki.png", Texture.class);

        game.getAssetManager().finishLoading();

        // The world is h units tall and h * viewWidth / viewHeight wide, which keeps that aspect
        // ratio. If h were 1440 with a 16:9 ratio, the width would be 2560. FitViewport
        // letterboxes rather than stretching on other screen shapes.
        mainStage = new Stage(new FitViewport(h * viewWidth / viewHeight, h));
        // Input goes straight to mainStage, so every instrument and button listener below has to
        // be on that stage to receive touches.
        Gdx.input.setInputProcessor (mainStage);
        // Catching BACK stops Android from leaving the app on that key, so update can handle it
        // instead.
        Gdx.input.setCatchKey(Input.Keys.BACK, true);

        background = new GoodActor();
        backgroundTexture = game.getAssetManager().get("backgr/backgr5.png");
        backgroundTexture.setFilter (Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        background.setTextureTex(backgroundTexture);
        // Added first, so it is drawn beneath everything and is the last candidate for hit tests.
        mainStage.addActor(background);

        noteDoSound = game.getAssetManager().get("PanFlute/do.ogg", Sound.class);
        noteReSound = game.getAssetManager().get("PanFlute/re.ogg", Sound.class);
        noteMiSound = game.getAssetManager().get("PanFlute/mi.ogg", Sound.class);
        noteFaSound = game.getAssetManager().get("PanFlute/fa.ogg", Sound.class);
        noteSolSound = game.getAssetManager().get("PanFlute/sol.ogg", Sound.class);
        noteLiaSound = game.getAssetManager().get("PanFlute/lja.ogg", Sound.class);
        noteSiSound = game.getAssetManager().get("PanFlute/si.ogg", Sound.class);
        do2 = game.getAssetManager().get("PanFlute/do2.ogg", Sound.class);
        re2 = game.getAssetManager().get("PanFlute/re2.ogg", Sound.class);
        mi2 = game.getAssetManager().get("PanFlute/mi2.ogg", Sound.class);

        ggdo = game.getAssetManager().get("mouthHarmonica/do.ogg", Sound.class);
        ggre = game.getAssetManager().get("mouthHarmonica/re.ogg", Sound.class);
        ggmi = game.getAssetManager().get("mouthHarmonica/mi.ogg", Sound.class);
        ggfa = game.getAssetManager().get("mouthHarmonica/fa.ogg", Sound.class);
        ggsol = game.getAssetManager().get("mouthHarmonica/sol.ogg", Sound.class);
        gglja = game.getAssetManager().get("mouthHarmonica/lja.ogg", Sound.class);
        ggsi = game.getAssetManager().get("mouthHarmonica/si.ogg", Sound.class);
        ggdo2 = game.getAssetManager().get("mouthHarmonica/do2.ogg", Sound.class);

        marakas = game.getAssetManager().get("PanFlute/marakasy.ogg", Sound.class);
        treug = game.getAssetManager().get("PanFlute/treug.ogg", Sound.class);
        buben = game.getAssetManager().get("PanFlute/buben.ogg", Sound.class);
        click = game.getAssetManager().get("menu/click.ogg", Sound.class);

        atlas = game.getAssetManager().get("musicinstruments/instrumentyAtlas.atlas", TextureAtlas.class);
        atlas2 = game.getAssetManager().get("musicinstruments/dudkiAtlas.atlas", TextureAtlas.class);

        starTexture = game.getAssetManager().get("menu/star1.png", Texture.class);
        starTexture.setFilter (Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        gubgarmonMuzTexture = game.getAssetManager().get("musicinstruments/gubgarmonMuz.png", Texture.class);

        treugolnik1 = new GoodActor();
        batreugolnik1 = new TextureRegion(atlas.findRegion("treugolnik1"));
        batreugolnik2 = new TextureRegion(atlas.findRegion("treugolnik2"));
        batreugolnik1.getTexture().setFilter (Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        batreugolnik2.getTexture().setFilter (Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        treugolnik1.setTexture(batreugolnik1);
        // The width is read after setTexture, so the centring uses the triangle image's real size.
        // With a 400-wide image the x is w/2 - 200.
        treugolnik1.setPosition(w / 2 - treugolnik1.getWidth() / 2, 150);
        treugolnik1.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                treug.play();
                treugolnik1.setTexture(batreugolnik2);
                // Grows to 105% over 0.1 s and shrinks back over another 0.1 s. Quick repeated
                // taps add overlapping sequences whose last step still lands at scale 1.
                treugolnik1.addAction(Actions.sequence(Actions.scaleTo(1.05f, 1.05f, 0.1f), Actions.scaleTo(1f, 1f, 0.1f)));
                // A new star at fixed coordinates over this instrument; it goes to uiStage, not
                // the touchable mainStage.
                starActor = new StarActor(starTexture, 1150, 0, 250, 400);
                uiStage.addActor(starActor);
                return true;
            }
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                treugolnik1.setTexture(batreugolnik1);
            }
        });
        mainStage.addActor(treugolnik1);

        pogremushki1 = new GoodActor();
        bapogremushki1 = new TextureRegion(atlas.findRegion("pogremushki1"));
        bapogremushki2 = new TextureRegion(atlas.findRegion("pogremushki2"));
        bapogremushki1.getTexture().setFilter (Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        bapogremushki2.getTexture().setFilter (Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        pogremushki1.setTexture(bapogremushki1);
        // Same pattern as treugolnik1. Only the sound, the regions and the position differ; here
        // the star is created at 2000, 350.
        pogremushki1.setPosition(1800, 150);
        pogremushki1.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                marakas.play();
                pogremushki1.setTexture(bapogremushki2);
                pogremushki1.addAction(Actions.sequence(Actions.scaleTo(1.05f, 1.05f, 0.1f), Actions.scaleTo(1f, 1f, 0.1f)));
                starActor = new StarActor(starTexture, 2000, 0, 350, 300);
                uiStage.addActor(starActor);
                return true;
            }
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                pogremushki1.setTexture(bapogremushki1);
            }
        });
        mainStage.addActor(pogremushki1);

        buben1 = new GoodActor();
        babuben1 = new TextureRegion(atlas.findRegion("buben1"));
        babuben2 = new TextureRegion(atlas.findRegion("buben2"));
        babuben1.getTexture().setFilter (Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        babuben2.getTexture().setFilter (Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        buben1.setTexture(babuben1);
        // Third tap instrument, placed at the left edge. It uses the same press, pulse and release
        // steps as the other two.
        buben1.setPosition(100, 150);
        buben1.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                buben.play();
                buben1.setTexture(babuben2);
                buben1.addAction(Actions.sequence(Actions.scaleTo(1.05f, 1.05f, 0.1f), Actions.scaleTo(1f, 1f, 0.1f)));
                starActor = new StarActor(starTexture, 350, 0, 200, 400);
                uiStage.addActor(starActor);
                return true;
            }
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                buben1.setTexture(babuben1);
            }
        });
        mainStage.addActor(buben1);

        gubgarmon = new GoodActor();
        gubgarmon1 = game.getAssetManager().get("musicinstruments/gubgarmon.png", Texture.class);
        gubgarmon1.setFilter (Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        gubgarmon.setTextureTex(gubgarmon1);
        // Added before the hole zones, so the zones, added later, are drawn over it and take hit
        // tests first.
        gubgarmon.setPosition(1200, 850);
        mainStage.addActor(gubgarmon);

        garmoshkaRegion = new TextureRegion(gubgarmonMuzTexture);
        garmoshkaRegion.getTexture().setFilter (Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        // Invisible touch zones over the harmonica holes
        garmoshkaList = new Array<GoodActor>();
        // One zone per harmonica note. Each passes the same region twice and steps its numeric
        // arguments with i: i = 3 gives 1.56f and 894, i = 7 gives 3.64f and 866.
        for (i = 0; i < 8; i++) {
            garmoshka = new GoodActor();
            garmoshka.setWhiteKey(garmoshkaRegion, garmoshkaRegion, 1340, i * 0.52f, 915 - (i * 7));
            // Alpha 0 hides the zone but leaves it touchable, because scene2d hit tests check
            // visibility and touchability, not colour alpha.
            garmoshka.addAction(Actions.alpha(0));
            garmoshkaList.add(garmoshka);
            mainStage.addActor(garmoshka);
        }
        for (final GoodActor kedo : garmoshkaList) {
            kedo.addListener(new InputListener(){
                // One flag per zone. Enter can fire again before exit, for example when a second
                // finger reaches the same zone; the flag limits the note to one play until exit
                // clears it.
                boolean playing = false;
                @Override
                public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
                    super.enter(event, x, y, pointer, fromActor);
                    if(!playing){
                        // Identity checks against fixed indices choose the note. Each actor is in
                        // the list once, so exactly one branch runs. The zone built with i = 4
                        // plays ggsol and puts its star at 1850, 875.
                        if (kedo == garmoshkaList.get(0)){
                            ggdo.play();
                            starActor = new StarActor(starTexture, 1320, 0, 905, 300);
                            uiStage.addActor(starActor);
                        }
                        if (kedo == garmoshkaList.get(1)){
                            ggre.play();
                            starActor = new StarActor(starTexture, 1450, 0, 895, 300);
                            uiStage.addActor(starActor);
                        }
                        if (kedo == garmoshkaList.get(2)){
                            ggmi.play();
                            starActor = new StarActor(starTexture, 1600, 0, 880, 300);
                            uiStage.addActor(starActor);
                        }
                        if (kedo == garmoshkaList.get(3)){
                            ggfa.play();
                            starActor = new StarActor(starTexture, 1700, 0, 880, 300);
                            uiStage.addActor(starActor);
                        }
                        if (kedo == garmoshkaList.get(4)){
                            ggsol.play();
                            starActor = new StarActor(starTexture, 1850, 0, 875, 300);
                            uiStage.addActor(starActor);
                        }
                        if (kedo == garmoshkaList.get(5)){
                            gglja.play();
                            starActor = new StarActor(starTexture, 1980, 0, 870, 300);
                            uiStage.addActor(starActor);
                        }
                        if (kedo == garmoshkaList.get(6)){
                            ggsi.play();
                            starActor = new StarActor(starTexture, 2100, 0, 865, 300);
                            uiStage.addActor(starActor);
                        }
                        if (kedo == garmoshkaList.get(7)){
                            ggdo2.play();
                            starActor = new StarActor(starTexture, 2200, 0, 860, 300);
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

        // Nine names read into colorb in order. The pipe loop below runs exactly nine times, so
        // the two counts must change together.
        String []currentName = {"v1","v2","v3","v5","v6","v7","v8", "v9","v10"};
        colorb = new TextureRegion[currentName.length];
        for(int i = 0; i < colorb.length; i++){
            colorb[i] = atlas2.findRegion(currentName[i]);
            colorb[i].getTexture().setFilter (Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        }

        dudkiList = new Array<GoodActor>();
        for (i = 0; i < 9; i++) {
            dudki = new GoodActor();
            // Each pipe steps its last two arguments with its index: pipe 0 gets 0 and 600, pipe 8
            // gets 2.8f and 912.
            dudki.setWhiteKey(colorb[i], 130, i * 0.35f, (i * 39) + 600);
            dudkiList.add(dudki);
            mainStage.addActor(dudki);
        }
        for ( final GoodActor dud : dudkiList) {
            dud.addListener(new InputListener(){
                // Per-pipe guard with the same role as the harmonica flag: one note per entry
                // until exit resets it.
                boolean playing = false;
                @Override
                public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
                    super.enter(event, x, y, pointer, fromActor);
                    if(!playing){
                        // Rises 20 units and drops back, 0.2 s each way. Both steps are relative,
                        // so overlapping bounces from quick re-entries still end at the starting
                        // height.
                        dud.addAction(Actions.sequence(Actions.moveBy(0, 20, 0.2f), Actions.moveBy(0, -20, 0.2f)));
                        // Same identity dispatch as the harmonica. For example, index 8 plays re2
                        // with its star at 780, 920.
                        if (dud == dudkiList.get(0)){
                            noteDoSound.play();
                            starActor = new StarActor(starTexture, 100, 0, 600, 650);
                            uiStage.addActor(starActor);
                        }
                        if (dud == dudkiList.get(1)){
                            noteReSound.play();
                            starActor = new StarActor(starTexture, 180, 0, 640, 650);
                            uiStage.addActor(starActor);
                        }
                        if (dud == dudkiList.get(2)){
                            noteMiSound.play();
                            starActor = new StarActor(starTexture, 270, 0, 680, 600);
                            uiStage.addActor(starActor);
                        }
                        if (dud == dudkiList.get(3)){
                            noteFaSound.play();
                            starActor = new StarActor(starTexture, 350, 0, 720, 500);
                            uiStage.addActor(starActor);
                        }
                        if (dud == dudkiList.get(4)){
                            noteSolSound.play();
                            starActor = new StarActor(starTexture, 440, 0, 760, 500);
                            uiStage.addActor(starActor);
                        }
                        if (dud == dudkiList.get(5)){
                            noteLiaSound.play();
                            starActor = new StarActor(starTexture, 520, 0, 800, 450);
                            uiStage.addActor(starActor);
                        }
                        if (dud == dudkiList.get(6)){
                            noteSiSound.play();
                            starActor = new StarActor(starTexture, 600, 0, 840, 400);
                            uiStage.addActor(starActor);
                        }
                        if (dud == dudkiList.get(7)){
                            do2.play();
                            starActor = new StarActor(starTexture, 690, 0, 880, 400);
                            uiStage.addActor(starActor);
                        }
                        if (dud == dudkiList.get(8)){
                            re2.play();
                            starActor = new StarActor(starTexture, 780, 0, 920, 350);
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

        // Added after the pipes, so it is drawn over their tops and also takes hit tests where it
        // overlaps them.
        verhdudki = new GoodActor();
        verhdudkiTexture = game.getAssetManager().get("musicinstruments/verhdudki.png", Texture.class);
        verhdudkiTexture.setFilter (Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        verhdudki.setTextureTex(verhdudkiTexture);
        verhdudki.setPosition(110, 1050);
        mainStage.addActor(verhdudki);

        backb6 = game.getAssetManager().get("menu/back1.png", Texture.class);
        backb6.setFilter (Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        // Home and next are 170-unit squares at the same height, 180 units apart (2190 and 2370),
        // which leaves a 10-unit gap.
        home = new ImageButton(new TextureRegionDrawable(new TextureRegion(backb6)));
        home.setPosition(2190,1240);
        home.setSize(170, 170);
        home.addListener(new InputListener() {
            @Override
            public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
                click.play();
                return true;
            }
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Leaves only if the button reports checked on release. ImageButton's own click
                // listener, registered before this one, flips that state on a completed click, so
                // releasing off the button stays on this screen.
                if (home.isChecked()){
                    game.setScreen(new MenuAnimal(game));
                }
            }
        });
        mainStage.addActor(home);

        backb7 = game.getAssetManager().get("menu/nextround.png", Texture.class);
        backb7.setFilter (Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        next = new ImageButton(new TextureRegionDrawable(new TextureRegion(backb7)));
        next.setPosition(2370,1240);
        next.setSize(170, 170);
        next.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                click.play();
                return true;
            }
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Same release rule as home, but it moves on to Accordion.
                if(next.isChecked()){
                    game.setScreen(new Accordion(game));
                }
            }
        });
        mainStage.addActor(next);

        game.adsController.showAds(true);
        camera = new OrthographicCamera();
        // Uses the same world width and height as mainStage's viewport. With false as the first
        // argument, y points up.
        camera.setToOrtho(false, h * viewWidth / viewHeight, h);
    }

    @Override
    public void update (float delta) {
        if (Gdx.input.isKeyJustPressed(Input.Keys.BACK)) {
            game.setScreen(new MenuAnimal(game));
        }
    }

    @Override
    public boolean scrolled (float amountX, float amountY) {
        return false;
    }

    @Override
    public void dispose () {
        mainStage.dispose();

        // Checked for null so dispose works whether or not this atlas was ever set.
        if (animal != null) {
            animal.dispose();
        }

        // Detaches each harmonica zone from its parent after the stage has been disposed.
        for (GoodActor a : garmoshkaList){
            a.remove();
        }
    }
}
