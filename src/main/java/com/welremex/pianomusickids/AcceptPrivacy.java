/*
 * Shows a screen that puts a web link behind a small number puzzle drawn over a decorated
 * backdrop. show() loads this screen's atlas and background, then builds one stage whose actors
 * are added in drawing order: the scene, a two-row table of 22 image buttons, the curtains, a
 * full-size background, and a panel with ten digit buttons, their hidden digit images and one
 * randomly chosen word image. Touching a digit button briefly shows its digit. Touching the button
 * whose index matches the chosen word opens a web address and switches to MenuAnimal. The close
 * button and the BACK key also return to MenuAnimal.
 */
package com.welremex.pianomusickids;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.FitViewport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class AcceptPrivacy extends BaseScreen {
    /**
     * Used only for the close button's click; the digit buttons call play() with no volume
     * argument.
     */
    float VOLUME = 0.7f;
    private final PuzzleBaby game;

    private Texture leftCurtainTexture;
    private TextureAtlas.AtlasRegion backRegion;
    private ImageButton back;
    private TextureAtlas atlas;
    private TextureAtlas.AtlasRegion menuRegion;
    private GoodActor background2;
    private TextureAtlas.AtlasRegion buttonRegion;
    private GoodActor button;
    private ArrayList<GoodActor> buttonsList;
    private ArrayList<GoodActor> numbersList;
    private GoodActor number;
    private ArrayList<GoodActor> numbersList2;
    private GoodActor number2;
    private TextureAtlas.AtlasRegion textName;
    private TextureAtlas.AtlasRegion name2;
    private Table table;
    private Table scrollTable;
    private GoodActor text;
    private ImageButton saxophone, drums, tambourine, harp, color_piano, piano,
            acustic_gitar, electric_gitar, xylophone, accordion, bagpipes,
            transport, pets, african_animals, forest_animals, puzzle1,
            puzzle2, puzzle3, puzzle4, puzzle5, puzzle6, button1, privacy, instruments, button2, next;
    private TextureRegion[] regions;
    private GoodActor background, shtoraLeft, shtoraRight, verhsceny, shtoraP, shtoraL, background3;
    private Texture rightCurtainTexture, shtL, shtP;
    private Texture topCurtainTexture, backb4, cr11, sceneTexture;
    private OrthographicCamera camera;
    private Sound click;

    public AcceptPrivacy(PuzzleBaby game) {
        super(game);
        this.game = game;

        create();
    }
    /**
     * Runs each time the screen becomes current, so every field below is rebuilt then. Assets not
     * queued here, such as the click sound, scene, curtains and button pictures, must already be
     * loaded, because AssetManager.get throws for an asset that is not loaded.
     */
    @Override
    public void show() {
        game.getAssetManager().load("menu/acceptPriv.atlas", TextureAtlas.class);
        game.getAssetManager().load("menu/fonAcceptMenu.png", Texture.class);
        // Blocks until both queued assets are loaded, so the get calls below can find them in the
        // same frame.
        game.getAssetManager().finishLoading();

        // The world is h units tall and h*viewWidth/viewHeight wide, so it keeps the
        // viewWidth:viewHeight ratio; FitViewport scales it to the window and adds bars where the
        // window's ratio differs.
        mainStage = new Stage(new FitViewport(h*viewWidth/viewHeight, h));
        // Routes touches to the stage, which is what lets the listeners added below receive them.
        Gdx.input.setInputProcessor(mainStage);

        // Keeps the system from acting on BACK, so update() can handle the key.
        Gdx.input.setCatchKey(Input.Keys.BACK, true);

        click = game.getAssetManager().get("menu/click.ogg", Sound.class);

        atlas = game.getAssetManager().get("menu/acceptPriv.atlas", TextureAtlas.class);
        String nameOfObjects[] = {"piano", "color_piano","acustic_gitar", "electric_gitar",
                "saxophone", "drums", "xylophone", "harp", "tambourine", "accordion", "bagpipes",
                "transport", "pets", "african_animals", "forest_animals", "instr",
                "puzzle1", "puzzle2", "puzzle3", "puzzle4", "puzzle5", "puzzle6"
        };

        // Index i holds the texture for nameOfObjects[i], and the buttons below depend on that
        // order.
        regions = new TextureRegion[nameOfObjects.length];

        // Each name becomes the path "menu/<name>.png", for example "instr" gives menu/instr.png
        // at index 15, which the instruments button uses.
        for (int i = 0; i < nameOfObjects.length; i++) {
            regions[i] =
                    new TextureRegion(game.getAssetManager().get("menu/" + nameOfObjects[i] + ".png", Texture.class));
            // Linear filtering smooths the pictures when the viewport scales them.
            regions[i].getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        }

        background = new GoodActor();
        sceneTexture = game.getAssetManager().get("menu/scena1.png", Texture.class);
        sceneTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        background.setTextureTex(sceneTexture);
        // The size is fixed and does not follow w and h.
        background.setSize(2560f, 1440f);
        mainStage.addActor(background);

        piano = new ImageButton(new TextureRegionDrawable(new TextureRegion(regions[0])));
        color_piano = new ImageButton(new TextureRegionDrawable(new TextureRegion(regions[1])));
        acustic_gitar = new ImageButton(new TextureRegionDrawable(new TextureRegion(regions[2])));
        electric_gitar = new ImageButton(new TextureRegionDrawable(new TextureRegion(regions[3])));
        saxophone = new ImageButton(new TextureRegionDrawable(new TextureRegion(regions[4])));
        drums = new ImageButton(new TextureRegionDrawable(new TextureRegion(regions[5])));
        xylophone = new ImageButton(new TextureRegionDrawable(new TextureRegion(regions[6])));
        harp = new ImageButton(new TextureRegionDrawable(new TextureRegion(regions[7])));
        tambourine = new ImageButton(new TextureRegionDrawable(new TextureRegion(regions[8])));
        accordion = new ImageButton(new TextureRegionDrawable(new TextureRegion(regions[9])));
        bagpipes = new ImageButton(new TextureRegionDrawable(new TextureRegion(regions[10])));
        transport = new ImageButton(new TextureRegionDrawable(new TextureRegion(regions[11])));
        pets = new ImageButton(new TextureRegionDrawable(new TextureRegion(regions[12])));
        african_animals= new ImageButton(new TextureRegionDrawable(new TextureRegion(regions[13])));
        forest_animals= new ImageButton(new TextureRegionDrawable(new TextureRegion(regions[14])));
        instruments =  new ImageButton(new TextureRegionDrawable(new TextureRegion(regions[15])));
        puzzle1 =  new ImageButton(new TextureRegionDrawable(new TextureRegion(regions[16])));
        puzzle2 =  new ImageButton(new TextureRegionDrawable(new TextureRegion(regions[17])));
        puzzle3 =  new ImageButton(new TextureRegionDrawable(new TextureRegion(regions[18])));
        puzzle4 =  new ImageButton(new TextureRegionDrawable(new TextureRegion(regions[19])));
        puzzle5 =  new ImageButton(new TextureRegionDrawable(new TextureRegion(regions[20])));
        puzzle6 =  new ImageButton(new TextureRegionDrawable(new TextureRegion(regions[21])));

        // Eleven buttons go in the first row; row() after puzzle6 ends it, and the next eleven
        // form the second row, each with 90 units of space on its right.
        scrollTable = new Table();
        scrollTable.add(transport).padRight(90);
        scrollTable.add(pets).padRight(90);
        scrollTable.add(african_animals).padRight(90);
        scrollTable.add(forest_animals).padRight(90);
        scrollTable.add(instruments).padRight(90);

        scrollTable.add(puzzle1).padRight(90);
        scrollTable.add(puzzle2).padRight(90);
        scrollTable.add(puzzle3).padRight(90);
        scrollTable.add(puzzle4).padRight(90);
        scrollTable.add(puzzle5).padRight(90);
        scrollTable.add(puzzle6).padRight(90).row();

        scrollTable.add(piano).padRight(90);
        scrollTable.add(acustic_gitar).padRight(90);
        scrollTable.add(harp).padRight(90);
        scrollTable.add(color_piano).padRight(90);
        scrollTable.add(saxophone).padRight(90);
        scrollTable.add(drums).padRight(90);
        scrollTable.add(xylophone).padRight(90);
        scrollTable.add(electric_gitar).padRight(90);
        scrollTable.add(tambourine).padRight(90);
        scrollTable.add(accordion).padRight(90);
        scrollTable.add(bagpipes).padRight(90);

        table = new Table();
        // The outer table fills the stage, so the scroll table is stretched over the stage less
        // this padding.
        table.padRight(150).padLeft(130).padTop(70).padBottom(220);
        table.defaults().expandX();
        table.setFillParent(true);
        table.add(scrollTable).fill().expand();
        mainStage.addActor(table);


        shtoraLeft = new GoodActor();
        leftCurtainTexture = game.getAssetManager().get("menu/shtoraLeft.png", Texture.class);
        leftCurtainTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        shtoraLeft.setTextureTex(leftCurtainTexture);
        shtoraLeft.setPosition(0, 0);
        mainStage.addActor(shtoraLeft);

        shtoraRight = new GoodActor();
        rightCurtainTexture = game.getAssetManager().get("menu/shtoraRight.png", Texture.class);
        rightCurtainTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        shtoraRight.setTextureTex(rightCurtainTexture);
        // Placing the left edge at w minus the actor's width puts the curtain's right edge at the
        // world's right edge.
        shtoraRight.setPosition(w - shtoraRight.getWidth(),0);
        mainStage.addActor(shtoraRight);

        verhsceny = new GoodActor();
        topCurtainTexture = game.getAssetManager().get("menu/verhShtory.png", Texture.class);
        topCurtainTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        verhsceny.setTextureTex(topCurtainTexture);
        // Puts the top edge of the top curtain at the world's top edge.
        verhsceny.setPosition(0, h-verhsceny.getHeight());
        mainStage.addActor(verhsceny);

        background3 = new GoodActor();
        topCurtainTexture = game.getAssetManager().get("menu/fonAcceptMenu.png", Texture.class);
        topCurtainTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        background3.setTextureTex(topCurtainTexture);
        // Covers the whole world and is added after the table and curtains, so it is drawn over
        // them.
        background3.setSize(w, h);
        mainStage.addActor(background3);

        String nameOfButtons[] = {"but1", "but2", "but3", "but4", "but5", "but6", "but7", "but8", "but9", "but0"};
        String nameOfNumbers[] = {"number1", "number2", "number3", "number4", "number5", "number6", "number7", "number8", "number9", "number0"};

        // The first word after shuffling names the button that opens the policy
        String nameOfWords[] = {"five", "six", "seven", "eight", "nine"};
        // Arrays.asList returns a list backed by the array, so shuffling it also reorders
        // nameOfWords. That is why nameOfWords[0], checked in the listener, is the same word as
        // list.get(0), which the text actor shows.
        List<String> list = Arrays.asList(nameOfWords);
        Collections.shuffle(list);

        background2 = new GoodActor();
        menuRegion = atlas.findRegion("menu");
        menuRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        background2.setTexture(menuRegion);
        // Centres the panel; the digit buttons and close button below are placed relative to its
        // width and height.
        background2.setPosition(w / 2f - background2.getWidth() / 2f, h / 2f - background2.getHeight() / 2f);
        mainStage.addActor(background2);

        buttonsList = new ArrayList<>();
        // Button i uses region but(i+1) for i from 0 to 8, and but0 for i = 9, so buttonsList
        // index 4 is but5.
        for (int i = 0; i < 10; i++) {
            button = new GoodActor();
            buttonRegion = atlas.findRegion(nameOfButtons[i]);
            buttonRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            button.setTexture(buttonRegion);
            // In the first row, x starts at w/2 - W/2.75 (about w/2 - 0.364W, where W is the panel
            // width) and moves right by 0.15W for each button.
            if (i <= 4)
                button.setPosition(w / 2f - background2.getWidth() / 2.75f + background2.getWidth() * 0.15f * i, h / 2f - background2.getHeight() / 5f);
            // For i = 5, x is w/2 - 1.115W + 0.75W = w/2 - 0.365W, about the same left start as
            // the first row, with this row lower at h/2 - 0.4H.
            if (i > 4)
                button.setPosition(w / 2f - background2.getWidth() * 1.115f + background2.getWidth() * 0.15f * i, h / 2f - background2.getHeight() / 2.50f);
            buttonsList.add(button);
            mainStage.addActor(button);
        }
        numbersList = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            number = new GoodActor();
            buttonRegion = atlas.findRegion(nameOfNumbers[i]);
            buttonRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            number.setTexture(buttonRegion);
            // Every digit sits at the same spot, centred across the screen with its bottom at
            // mid-height, and starts hidden until its button is touched.
            number.setPosition(w / 2f - number.getWidth() / 2f, h / 2f);
            number.setVisible(false);
            numbersList.add(number);
            mainStage.addActor(number);
        }
        text = new GoodActor();
        // The region named by the first shuffled word is shown above the panel, and it decides
        // which button opens the link.
        textName = atlas.findRegion(list.get(0));
        textName.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        text.setTexture(textName);
        text.setPosition(w / 2f - text.getWidth() / 2f, h - h / 2.4f);
        mainStage.addActor(text);


        // The loop variable is final so each listener can keep it and compare it by identity
        // against the list entries to find its own index.
        for (final GoodActor buttonActor : buttonsList) {
            buttonActor.addListener(new InputListener() {
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    click.play();
                    // Buttons at indexes 0 to 3 and 9 only flash their digit and can never open
                    // the link.
                    if (buttonActor == buttonsList.get(0)) {
                        numbersList.get(0).setVisible(true);
                        // Each touch adds its own delayed hide. A touch at 0 s and another at 0.5
                        // s both add one, and the digit disappears at 0.6 s when the first one
                        // finishes.
                        numbersList.get(0).addAction(Actions.sequence(Actions.delay(0.6f), Actions.visible(false)));
                    }
                    if (buttonActor == buttonsList.get(1)) {
                        numbersList.get(1).setVisible(true);
                        numbersList.get(1).addAction(Actions.sequence(Actions.delay(0.6f), Actions.visible(false)));
                    }
                    if (buttonActor == buttonsList.get(2)) {
                        numbersList.get(2).setVisible(true);
                        numbersList.get(2).addAction(Actions.sequence(Actions.delay(0.6f), Actions.visible(false)));
                    }
                    if (buttonActor == buttonsList.get(3)) {
                        numbersList.get(3).setVisible(true);
                        numbersList.get(3).addAction(Actions.sequence(Actions.delay(0.6f), Actions.visible(false)));
                    }
                    // Indexes 4 to 8 pair with the words five to nine. For example, if the shuffle
                    // puts "seven" first, only index 6 (region but7) opens the address.
                    if (buttonActor == buttonsList.get(4)) {
                        numbersList.get(4).setVisible(true);
                        // On a match, no hiding action is added. The screen changes at once,
                        // while the digit is still visible.
                        if (nameOfWords[0].equals("five")) {
                            Gdx.net.openURI("http://privacy-site.example/privacy-policy-2/");
                            game.setScreen(new MenuAnimal(game));
                        } else {
                            numbersList.get(4).addAction(Actions.sequence(Actions.delay(0.6f), Actions.visible(false)));
                        }
                    }
                    if (buttonActor == buttonsList.get(5)) {
                        numbersList.get(5).setVisible(true);
                        if (nameOfWords[0].equals("six")) {
                            Gdx.net.openURI("http://privacy-site.example/privacy-policy-2/");
                            game.setScreen(new MenuAnimal(game));
                        } else {
                            numbersList.get(5).addAction(Actions.sequence(Actions.delay(0.6f), Actions.visible(false)));
                        }
                    }
                    if (buttonActor == buttonsList.get(6)) {
                        numbersList.get(6).setVisible(true);
                        if (nameOfWords[0].equals("seven")) {
                            Gdx.net.openURI("http://privacy-site.example/privacy-policy-2/");
                            game.setScreen(new MenuAnimal(game));
                        } else {
                            numbersList.get(6).addAction(Actions.sequence(Actions.delay(0.6f), Actions.visible(false)));
                        }
                    }
                    if (buttonActor == buttonsList.get(7)) {
                        numbersList.get(7).setVisible(true);
                        if (nameOfWords[0].equals("eight")) {
                            Gdx.net.openURI("http://privacy-site.example/privacy-policy-2/");
                            game.setScreen(new MenuAnimal(game));
                        } else {
                            numbersList.get(7).addAction(Actions.sequence(Actions.delay(0.6f), Actions.visible(false)));
                        }
                    }
                    if (buttonActor == buttonsList.get(8)) {
                        numbersList.get(8).setVisible(true);
                        if (nameOfWords[0].equals("nine")) {
                            Gdx.net.openURI("http://privacy-site.example/privacy-policy-2/");
                            game.setScreen(new MenuAnimal(game));
                        } else {
                            numbersList.get(8).addAction(Actions.sequence(Actions.delay(0.6f), Actions.visible(false)));
                        }
                    }
                    if (buttonActor == buttonsList.get(9)) {
                        numbersList.get(9).setVisible(true);
                        numbersList.get(9).addAction(Actions.sequence(Actions.delay(0.6f), Actions.visible(false)));
                    }

                    // Returning true claims the touch, so the stage sends this actor's later
                    // events for the same pointer to this listener.
                    return true;
                }
            });
        }

        // The close region comes from the same atlas as the panel.
        backRegion = atlas.findRegion("close");
        back = new ImageButton(new TextureRegionDrawable(new TextureRegion(backRegion)));
        // Placed near the panel's upper-right corner, 0.4 of its width right of centre and 0.35 of
        // its height above centre.
        back.setPosition(w /2f+background2.getWidth()*0.4f, h /2f+background2.getHeight()*0.35f);
        back.addListener(new InputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                game.setScreen(new MenuAnimal(game));
            }

            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                click.play(VOLUME);
                return true;
            }
        });
        mainStage.addActor(back);

        game.adsController.showAds(false);


        camera = new OrthographicCamera();
        // Sized to the same world width and height as the stage's viewport.
        camera.setToOrtho(false, h* viewWidth / viewHeight, h);
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        // Returning false reports the scroll as not handled.
        return false;
    }

    @Override
    public void update (float delta) {

        // isKeyJustPressed is true only in the frame the key goes down, so holding BACK creates
        // one new MenuAnimal, not one per frame.
        if(Gdx.input.isKeyJustPressed(Input.Keys.BACK)) game.setScreen(new MenuAnimal(game));

    }

    @Override
    public void dispose() {
        background.destroy();
        back.remove();
        mainStage.dispose();
    }

}
