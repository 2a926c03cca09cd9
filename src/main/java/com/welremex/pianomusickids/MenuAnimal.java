/*
 * Builds the main menu on each show(): a background, a two-row grid of icon buttons inside a
 * ScrollPane that scrolls only sideways, then the side and top curtains and the privacy button,
 * added in that order so each is drawn over the ones before. A click on an icon plays the shared
 * click sound and passes the icon's name to screenFor, which builds a new screen, so every visit
 * starts that screen afresh. Textures and sounds are only borrowed from the game's shared
 * AssetManager, so dispose() frees the stage alone. BACK is caught and handled in update().
 */
package com.welremex.pianomusickids;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.FitViewport;

/**
 * Main menu: the theatre stage with 22 icons in two rows that scroll sideways, under the side and
 * top curtains. Each icon opens its screen; the privacy button opens the parental gate.
 */
public class MenuAnimal extends BaseScreen {
    /**
     * Used for the asset manager, the ads controller and screen changes; BaseScreen's constructor
     * takes the game but keeps no field for it.
     */
    private final PuzzleBaby game;

    private Table table, scrollTable;
    private ScrollPane scrollPane;
    private ImageButton privacy;
    /**
     * Shared by every button here; it is null until show() fetches it.
     */
    private Sound click;

    public MenuAnimal(PuzzleBaby game) {
        super(game);
        this.game = game;
        create();
    }

    @Override
    public void show() {
        // Every texture and sound used here was loaded by LoadingScreen.
        mainStage = new Stage(new FitViewport(h * viewWidth / viewHeight, h));
        // Only mainStage takes input here; uiStage gets none.
        Gdx.input.setInputProcessor(mainStage);
        // Catching BACK keeps Android from handling the key itself, so update() can see it through
        // isKeyJustPressed.
        Gdx.input.setCatchKey(Input.Keys.BACK, true);

        click = game.getAssetManager().get("menu/click.ogg", Sound.class);

        GoodActor background = picture("menu/scena1.png");
        // On a 1920x1080 screen w is 1440 * 1920 / 1080 = 2560, so this picture exactly covers a
        // 16:9 world.
        background.setSize(2560f, 1440f);

        // The rows in reading order: the next buttons of the screens walk the second row, then the
        // first, and wrap round to the piano.
        String[] names = {"transport", "pets", "african_animals", "forest_animals", "instr",
                "puzzle1", "puzzle2", "puzzle3", "puzzle4", "puzzle5", "puzzle6",
                "piano", "acustic_gitar", "harp", "color_piano", "saxophone", "drums",
                "xylophone", "electric_gitar", "tambourine", "accordion", "bagpipes"};
        scrollTable = new Table();
        for (int i = 0; i < names.length; i++) {
            // A final copy per pass, so each anonymous listener keeps its own name.
            final String name = names[i];
            ImageButton icon = button("menu/" + name + ".png");
            icon.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    click.play();
                    // setScreen calls this menu's hide() and the new screen's show().
                    game.setScreen(screenFor(name));
                }
            });
            // Each icon, the last of a row included, gets 90 world units of space on its right.
            scrollTable.add(icon).padRight(90);
            // After index 10, the 11th icon, a new row starts, so each row holds 11: transport to
            // puzzle6, then piano to bagpipes.
            if (i == 10) scrollTable.row();
        }
        scrollPane = new ScrollPane(scrollTable);
        // Horizontal scrolling stays on and vertical is off, so both rows pan together.
        scrollPane.setScrollingDisabled(false, true);

        table = new Table();
        // The padding keeps the grid inside the frame of the curtains added next.
        table.padRight(150).padLeft(130).padTop(70).padBottom(220);
        table.defaults().expandX();
        // Filling the stage makes the padding measured from the world's edges.
        table.setFillParent(true);
        table.add(scrollPane).fill().expand();
        mainStage.addActor(table);

        // Added after the table, so the curtains are drawn over the grid's edges as it scrolls.
        picture("menu/shtoraLeft.png");
        GoodActor shtoraRight = picture("menu/shtoraRight.png");
        // Right-aligns the right curtain: its x is the world width less its own width.
        shtoraRight.setX(w - shtoraRight.getWidth());
        GoodActor verhsceny = picture("menu/verhShtory.png");
        // Pins the top curtain to the world's top edge the same way.
        verhsceny.setY(h - verhsceny.getHeight());

        // In the band under the grid, over the left curtain's edge.
        privacy = button("menu/privacy.png");
        privacy.setPosition(150, 25);
        privacy.setSize(170, 170);
        privacy.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                click.play();
                game.setScreen(new AcceptPrivacy(game));
            }
        });
        // Added last, so it is drawn over the curtains.
        mainStage.addActor(privacy);

        // The banner stays hidden while this menu is shown.
        game.adsController.showAds(false);
    }

    /**
     * Each call returns a new screen; any name without its own case, bagpipes among them, gets
     * Volynka.
     */
    private Screen screenFor(String name) {
        switch (name) {
            case "transport": return new Cars(game);
            case "pets": return new DomestikAnimal(game);
            case "african_animals": return new AfricanAnimal(game);
            case "forest_animals": return new ForestAnimal(game);
            case "instr": return new Instrumenty(game);
            case "puzzle1": return new Jigsaw1(game);
            case "puzzle2": return new Jigsaw2(game);
            case "puzzle3": return new Jigsaw3(game);
            case "puzzle4": return new Jigsaw4(game);
            case "puzzle5": return new Jigsaw5(game);
            case "puzzle6": return new Jigsaw6(game);
            case "piano": return new Piano(game);
            case "acustic_gitar": return new Gitara(game);
            case "harp": return new ArfaSkripka(game);
            case "color_piano": return new ColorPiano(game);
            case "saxophone": return new Saxophone(game);
            case "drums": return new Baraban(game);
            case "xylophone": return new Xilophone(game);
            case "electric_gitar": return new ElectricGitar(game);
            case "tambourine": return new Variety(game);
            case "accordion": return new Accordion(game);
            default: return new Volynka(game);
        }
    }

    /**
     * AssetManager.get throws if the path is not loaded. The linear filter is set on the shared
     * texture itself, so it holds on every screen that uses it.
     */
    private Texture texture(String path) {
        Texture texture = game.getAssetManager().get(path, Texture.class);
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        return texture;
    }

    /**
     * Adds the actor to mainStage at once, so calling order decides drawing order; mainStage must
     * already exist.
     */
    private GoodActor picture(String path) {
        GoodActor actor = new GoodActor();
        actor.setTextureTex(texture(path));
        mainStage.addActor(actor);
        return actor;
    }

    /**
     * One region spans the whole texture and serves as the button's only, up, image.
     */
    private ImageButton button(String path) {
        return new ImageButton(new TextureRegionDrawable(new TextureRegion(texture(path))));
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }

    @Override
    public void update(float delta) {
        // BACK on the menus leaves the game.
        if (Gdx.input.isKeyJustPressed(Input.Keys.BACK)) Gdx.app.exit();
    }

    @Override
    public void dispose() {
        // Textures and sounds stay loaded in the shared AssetManager for the next screens.
        mainStage.dispose();
    }
}
