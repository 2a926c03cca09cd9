/*
 * Runs a children's screen where balloons spawn on a timer, and tapping one plays a vehicle sound,
 * moves the matching picture to the balloon's spot and throws a burst of stars. show() loads the
 * assets, builds mainStage and fills goodList with one picture per atlas region "1" to "43".
 * update() spawns balloons and removes actors that leave the world. Each balloon's touch listener
 * links its texture name to a sound and to goodList at index name minus one. The home button, next
 * button and Back key all stop every vehicle sound before switching screens, and show() must run
 * before update() because it creates the stage, lists and sounds.
 */
package com.welremex.pianomusickids;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.FitViewport;

public class Cars extends BaseScreen {
	
	/**
	 * The owning game, which supplies the asset manager, the ads controller and screen switching.
	 */
	private final PuzzleBaby game;

	private OrthographicCamera camera;

	private TextureRegion animRegion;
	private TextureAtlas bubburst; 
	

	
	/**
	 * Every vehicle sound that the balloon listener can play. All of them are stopped before this
	 * screen is left, so none keeps playing on the next screen.
	 */
	private Sound carvoice, avtobus, beeb, boatvoice, tramvaivoice, tank, signalizacia_legko, scooter2, samolet_vint, helicoptervoice, hosecartvoice, gruzovik_signal, airplainvoice, ambvoice, beeb_retro, fura, fura_signal3, legkovushka3, motovoice, parusnikvoice, pogruzchik, policevoice, tractorvoice, vilpogru, podlodka;


	private GoodActor background;

	private GoodActor trava;

	/**
	 * Seconds gathered since the last spawn. It starts equal to spawnInterval, so the first
	 * balloon appears on the first frame whose delta pushes it past the interval.
	 */
	private float spawnTimer;

	private float spawnInterval;


	private TextureAtlas bubTwo;

	private GoodActor animalB;

	/**
	 * Holds 43 pictures in atlas-name order, so index k shows region "k+1". The balloon listener
	 * relies on this fixed mapping.
	 */
	private Array<GoodActor> goodList;

	private Array<BalloonCars> balloonList;

	private Array<AnimatedActor> bubburstList;
	
	/**
	 * Region names looked up in carsAtlasTwo.atlas. Its length (43) must match the indices and the
	 * loop bound used in the balloon listener.
	 */
	private   String[] baloonAnimal = { "1","2","3","4","5","6","7","8","9","10","11","12","13","14",
			  "15","16","17","18","19","20","21","22","23","24","25","26","27","28","29","30","31","32","33","34","35","36","37","38","39","40","41","42","43" };
	
	private StarActor2 starV, starN;
	private Texture star2Texture, star3Texture;
	/**
	 * Tint per star pair. It holds 15 entries, alternating white and sky, and must be at least as
	 * long as the star loop's bound of 15.
	 */
	private Color[] colors;
	
	private Texture nextButtonTexture;
	private ImageButton next;
	
	private Texture backgroundTexture;
	private Texture travaTexture;
	private Sound click;
	private Texture homeButtonTexture;
	private ImageButton home;
	@SuppressWarnings("unused")
	private TextureRegion[] frames3;
	@SuppressWarnings("unused")
	private Array<TextureRegion> framesArray3;


	/**
	 * The game is stored before create() runs, so code reached from create() can already use this
	 * field.
	 */
	public Cars(PuzzleBaby game) {
		super(game);
		
		this.game = game;

		create();
	}
	



	/*
	 * Create Screen, load assets
	 */
	@Override
	public void show() {
		// Load any assets before asset manager's finishloading

		
		game.getAssetManager().load("menu/carsAtlasTwo.atlas",TextureAtlas.class);
		// Only these three assets are queued here. The sounds and menu textures fetched below with
		// get() must already be in the asset manager, because AssetManager.get fails for an asset
		// that is not loaded.
		game.getAssetManager().load("backgr/backgr2a.png", Texture.class);
		game.getAssetManager().load("backgr/1.png", Texture.class);


		// Wait for loading
				game.getAssetManager().finishLoading();

				

		// Create stage and add listeners

		mainStage = new Stage(new FitViewport(h*viewWidth/viewHeight,h));

		// Only mainStage receives input. Stars added to uiStage therefore never take touches away
		// from balloons or buttons.
		Gdx.input.setInputProcessor(mainStage);

		// Catching Back stops the platform from handling it itself, so update() can react to it
		// instead.
		Gdx.input.setCatchKey(Keys.BACK, true);
		
		
		// Added first, so it is drawn beneath every actor added to mainStage later.
		background = new GoodActor();
		backgroundTexture = game.getAssetManager().get("backgr/1.png");
		backgroundTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		background.setTextureTex(backgroundTexture);
		mainStage.addActor(background);
		
		
		carvoice = game.getAssetManager().get("animalsounds/carvoice.ogg",Sound.class);
		avtobus = game.getAssetManager().get("animalsounds/avtobus.ogg",Sound.class);
		beeb = game.getAssetManager().get("animalsounds/beeb.ogg",Sound.class);
		boatvoice = game.getAssetManager().get("animalsounds/boatvoice.ogg",Sound.class);
		tramvaivoice = game.getAssetManager().get("animalsounds/tramvaivoice.ogg",Sound.class);
		tank = game.getAssetManager().get("animalsounds/tank.ogg",Sound.class);
		helicoptervoice = game.getAssetManager().get("animalsounds/helicoptervoice.ogg",Sound.class);
		signalizacia_legko = game.getAssetManager().get("animalsounds/signalizacia_legko.ogg",Sound.class);
		scooter2 = game.getAssetManager().get("animalsounds/scooter2.ogg",Sound.class);
		samolet_vint = game.getAssetManager().get("animalsounds/samolet_vint.ogg",Sound.class);
		hosecartvoice = game.getAssetManager().get("animalsounds/hosecartvoice.ogg",Sound.class);
		airplainvoice = game.getAssetManager().get("animalsounds/airplainvoice.ogg",Sound.class);
		ambvoice = game.getAssetManager().get("animalsounds/ambvoice.ogg",Sound.class);
		beeb_retro = game.getAssetManager().get("animalsounds/beeb_retro.ogg",Sound.class);
		fura = game.getAssetManager().get("animalsounds/fura.ogg",Sound.class);
		fura_signal3 = game.getAssetManager().get("animalsounds/fura_signal3.ogg",Sound.class);
		gruzovik_signal = game.getAssetManager().get("animalsounds/gruzovik_signal.ogg",Sound.class);
		legkovushka3 = game.getAssetManager().get("animalsounds/legkovushka3.ogg",Sound.class);
		motovoice = game.getAssetManager().get("animalsounds/motovoice.ogg",Sound.class);
		parusnikvoice = game.getAssetManager().get("animalsounds/parusnikvoice.ogg",Sound.class);
		pogruzchik = game.getAssetManager().get("animalsounds/pogruzchik.ogg",Sound.class);
		policevoice = game.getAssetManager().get("animalsounds/policevoice.ogg",Sound.class);
		tractorvoice = game.getAssetManager().get("animalsounds/tractorvoice.ogg",Sound.class);
		vilpogru = game.getAssetManager().get("animalsounds/vilpogru.ogg",Sound.class);
		podlodka = game.getAssetManager().get("animalsounds/podlodka.ogg", Sound.class);
		
		
		click = game.getAssetManager().get("menu/click.ogg", Sound.class);
		
		bubTwo = game.getAssetManager().get("menu/carsAtlasTwo.atlas");
		
		star2Texture = game.getAssetManager().get("menu/star2.png");
		star2Texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		star3Texture = game.getAssetManager().get("menu/star3.png");
		star3Texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		colors = new Color[] { Color.WHITE, Color.SKY, Color.WHITE, Color.SKY, Color.WHITE, Color.SKY,
				Color.WHITE, Color.SKY, Color.WHITE, Color.SKY, Color.WHITE, Color.SKY,
				Color.WHITE, Color.SKY, Color.WHITE };
		
		homeButtonTexture = game.getAssetManager().get("menu/back1.png");
		  homeButtonTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		  // The texture is wrapped as a drawable region so ImageButton can use it as its up image.
		  home = new ImageButton(new TextureRegionDrawable(new TextureRegion(homeButtonTexture)));
		  home.setPosition(2190, 1240);
		  home.setSize(170, 170);
		  // touchDown returns true, which makes this listener the target of the later touchUp. The
		  // isChecked test in touchUp relies on the button's own click handling having toggled the
		  // checked state, so a release that is not a click on the button does nothing.
		  home.addListener(new InputListener() {
		   public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
		    if (home.isChecked()) {
		     carvoice.stop(); 
				avtobus.stop(); 
				beeb.stop();
				boatvoice.stop();
				tramvaivoice.stop();
				tank.stop();
				signalizacia_legko.stop();
				scooter2.stop();
				samolet_vint.stop();
				helicoptervoice.stop();
				hosecartvoice.stop();
				gruzovik_signal.stop();
				airplainvoice.stop();
				ambvoice.stop();
				beeb_retro.stop();
				fura.stop();
				fura_signal3.stop();
				legkovushka3.stop();
				motovoice.stop();
				parusnikvoice.stop();
				pogruzchik.stop();
				policevoice.stop();
				tractorvoice.stop();
				vilpogru.stop();
				podlodka.stop();
		     // The interstitial is requested before the switch to the menu screen. The Back key
		     // path in update() makes no such request.
		     game.adsController.showInterstitial();
		     game.setScreen(new  MenuAnimal(game));
		    }
		   }
		   public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		    click.play();
		    return true;

		   }
		  });
		  mainStage.addActor(home);
		  
		  nextButtonTexture = game.getAssetManager().get("menu/nextround.png");
		  nextButtonTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		  next = new ImageButton(new TextureRegionDrawable(new TextureRegion(nextButtonTexture)));
		  next.setPosition(2370, 1240);
		  next.setSize(170, 170);
		  // Works the same way as the home button, but moves on to DomestikAnimal instead of the
		  // menu.
		  next.addListener(new InputListener() {
		   public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
		    if (next.isChecked()) {
		     carvoice.stop(); 
				avtobus.stop(); 
				beeb.stop();
				boatvoice.stop();
				tramvaivoice.stop();
				tank.stop();
				signalizacia_legko.stop();
				scooter2.stop();
				samolet_vint.stop();
				helicoptervoice.stop();
				hosecartvoice.stop();
				gruzovik_signal.stop();
				airplainvoice.stop();
				ambvoice.stop();
				beeb_retro.stop();
				fura.stop();
				fura_signal3.stop();
				legkovushka3.stop();
				motovoice.stop();
				parusnikvoice.stop();
				pogruzchik.stop();
				policevoice.stop();
				tractorvoice.stop();
				vilpogru.stop();
				podlodka.stop();
		     game.adsController.showInterstitial();
		     game.setScreen(new DomestikAnimal(game));
		    }
		   }
		   public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		    click.play();
		    return true;

		   }
		  });
		  mainStage.addActor(next);
		  
		  
		goodList = new Array<GoodActor>();
		
		
			
		// Every picture is parked at (-500, -500), off screen, and is not yet on a stage. The
		// balloon listener adds it and moves it later. animRegion ends up holding the region for
		// "43".
		for (int i = 0; i < baloonAnimal.length; i++) {
			animalB = new GoodActor(); 
            // If the atlas has no region by this name, findRegion returns null and the picture
            // gets no region.
            TextureAtlas.AtlasRegion region = bubTwo.findRegion(baloonAnimal[i]);
            animRegion = region;
            animalB.setTexture(region);
            animalB.setPosition(-500, -500);
            goodList.add(animalB);
    }

		 
		 trava = new GoodActor();
		 travaTexture = game.getAssetManager().get("backgr/backgr2a.png");
		 travaTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			trava.setTextureTex(travaTexture);
		 // Added after the background and buttons. update() also forces it to the end of the draw
		 // order on every frame.
		 trava.setPosition(0, -20);
		 mainStage.addActor(trava);

			spawnTimer = 2f;

			spawnInterval = 2f;

			balloonList = new Array<BalloonCars>();
			bubburstList = new Array<AnimatedActor>();

			// Asks the ads controller to show ads while this screen is active.
			game.adsController.showAds(true);
			
			// Setting the size for camera
			camera = new OrthographicCamera();

			// Uses the same world size as the stage viewport, h tall with a width scaled by
			// viewWidth/viewHeight. For example, with h = 1440 and a 16:9 ratio the width is 2560.
			camera.setToOrtho(false, h*viewWidth/viewHeight, h);

	}

	/*
	 * Render Screen
	 */
	@Override
	public void update(float delta) {

		// isKeyJustPressed is true only on the frame the key goes down, so one press causes one
		// screen switch. Unlike the buttons, no interstitial is shown here.
		if (Gdx.input.isKeyJustPressed(Keys.BACK)){
						carvoice.stop(); 
						avtobus.stop(); 
						beeb.stop();
						boatvoice.stop();
						tramvaivoice.stop();
						tank.stop();
						signalizacia_legko.stop();
						scooter2.stop();
						samolet_vint.stop();
						helicoptervoice.stop();
						hosecartvoice.stop();
						gruzovik_signal.stop();
						airplainvoice.stop();
						ambvoice.stop();
						beeb_retro.stop();
						fura.stop();
						fura_signal3.stop();
						legkovushka3.stop();
						motovoice.stop();
						parusnikvoice.stop();
						pogruzchik.stop();
						policevoice.stop();
						tractorvoice.stop();
						vilpogru.stop();
						podlodka.stop();
						game.setScreen(new MenuAnimal(game));
						 }
		
		// Frame time adds up here until one interval has passed.
		spawnTimer += delta;

		if (spawnTimer > spawnInterval) {

			// Subtracting keeps the overshoot instead of resetting to zero. For example, 2.016
			// becomes 0.016, so the spawn rhythm stays steady. At most one balloon spawns per
			// frame, even after a long delta.
			spawnTimer -= spawnInterval;

			// The balloon chooses its own texture name. The listener below reads that name to pick
			// a sound and a picture. The variable is final so the anonymous listener can capture
			// it.
			final BalloonCars b = new BalloonCars(game);
			balloonList.add(b);

			b.addListener(new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					
					// Each name "n" plays one sound and places goodList entry n-1 at the balloon's
					// position. Several names share one sound, for example "2", "3", "5" and "7"
					// all play avtobus. A name outside "1" to "43" plays nothing and moves no
					// picture.
					if ("1".equals(b.getTextureName())) {	
						carvoice.play(); 
						goodList.get(0).setTextureAnimal(b.getX(), b.getY());
					}
					
					if ("2".equals(b.getTextureName())) {
						avtobus.play();
						 goodList.get(1).setTextureAnimal(b.getX(), b.getY());
		           }
					if ("3".equals(b.getTextureName())) {
						avtobus.play();
						 goodList.get(2).setTextureAnimal(b.getX(), b.getY());
                     }
                    if ("4".equals(b.getTextureName())) {
                    	podlodka.play();
						 goodList.get(3).setTextureAnimal(b.getX(), b.getY());
                     }
                    if ("5".equals(b.getTextureName())) {
                    	avtobus.play();
						 goodList.get(4).setTextureAnimal(b.getX(), b.getY());
                     }
                    if ("6".equals(b.getTextureName())) {
                    	policevoice.play();
						 goodList.get(5).setTextureAnimal(b.getX(), b.getY());
                     }
                    if ("7".equals(b.getTextureName())) {
                    	avtobus.play();
						 goodList.get(6).setTextureAnimal(b.getX(), b.getY());
                    }
                    if ("8".equals(b.getTextureName())) {
                    	fura.play();
						 goodList.get(7).setTextureAnimal(b.getX(), b.getY());
                    }
                    if ("9".equals(b.getTextureName())) {
                    	avtobus.play();
						 goodList.get(8).setTextureAnimal(b.getX(), b.getY());
            		}
                    if ("10".equals(b.getTextureName())) {
                    	fura_signal3.play();
						 goodList.get(9).setTextureAnimal(b.getX(), b.getY());
                    }
                    if ("11".equals(b.getTextureName())) {
                    	avtobus.play();
						 goodList.get(10).setTextureAnimal(b.getX(), b.getY());
                     }
                    if ("12".equals(b.getTextureName())) {
                    	pogruzchik.play();
						 goodList.get(11).setTextureAnimal(b.getX(), b.getY());
                     }
                    if ("13".equals(b.getTextureName())) {
                    	ambvoice.play();
						goodList.get(12).setTextureAnimal(b.getX(), b.getY());
                     }
                    if ("14".equals(b.getTextureName())) {
                    	gruzovik_signal.play();
						 goodList.get(13).setTextureAnimal(b.getX(), b.getY());
                    }
                    if ("15".equals(b.getTextureName())) {
                    	carvoice.play();
						 goodList.get(14).setTextureAnimal(b.getX(), b.getY());
                    }
                    if ("16".equals(b.getTextureName())) {
                    	fura.play();
						 goodList.get(15).setTextureAnimal(b.getX(), b.getY());
                    }
                    if ("17".equals(b.getTextureName())) {
                    	policevoice.play();
						 goodList.get(16).setTextureAnimal(b.getX(), b.getY());
                    }
                    if ("18".equals(b.getTextureName())) {
                    	carvoice.play();
						 goodList.get(17).setTextureAnimal(b.getX(), b.getY());
                    }
                    if ("19".equals(b.getTextureName())) {
                    	legkovushka3.play();
						 goodList.get(18).setTextureAnimal(b.getX(), b.getY());
                    }
                    if ("20".equals(b.getTextureName())) {
                    	carvoice.play();
						 goodList.get(19).setTextureAnimal(b.getX(), b.getY());
                    }
                    if ("21".equals(b.getTextureName())) {
                    	carvoice.play();
						 goodList.get(20).setTextureAnimal(b.getX(), b.getY());
                    }
                    if ("22".equals(b.getTextureName())) {
                    	motovoice.play();
						 goodList.get(21).setTextureAnimal(b.getX(), b.getY());
                    }
                    if ("23".equals(b.getTextureName())) {
                    	signalizacia_legko.play();
						 goodList.get(22).setTextureAnimal(b.getX(), b.getY());
                    }
                    if ("24".equals(b.getTextureName())) {
                    	scooter2.play();
						 goodList.get(23).setTextureAnimal(b.getX(), b.getY());
                    }
                    if ("25".equals(b.getTextureName())) {
                    	beeb.play();
						 goodList.get(24).setTextureAnimal(b.getX(), b.getY());
                    }
                    if ("26".equals(b.getTextureName())) {
                    	samolet_vint.play();
						 goodList.get(25).setTextureAnimal(b.getX(), b.getY());
                    }
                    if ("27".equals(b.getTextureName())) {
                    	tank.play();
						 goodList.get(26).setTextureAnimal(b.getX(), b.getY());
                    }
                    if ("28".equals(b.getTextureName())) {
                    	motovoice.play();
						 goodList.get(27).setTextureAnimal(b.getX(), b.getY());
                    }
                    if ("29".equals(b.getTextureName())) {
                    	airplainvoice.play();
						 goodList.get(28).setTextureAnimal(b.getX(), b.getY());
                    }
                    if ("30".equals(b.getTextureName())) {
                    	signalizacia_legko.play();
						 goodList.get(29).setTextureAnimal(b.getX(), b.getY());
                    }
                    if ("31".equals(b.getTextureName())) {
                    	helicoptervoice.play();
						 goodList.get(30).setTextureAnimal(b.getX(), b.getY());
                    }
                    if ("32".equals(b.getTextureName())) {
                    	boatvoice.play();
						 goodList.get(31).setTextureAnimal(b.getX(), b.getY());
                    }
                    if ("33".equals(b.getTextureName())) {
                    	hosecartvoice.play();
						 goodList.get(32).setTextureAnimal(b.getX(), b.getY());
                    }
                    if ("34".equals(b.getTextureName())) {
                    	beeb_retro.play();
						 goodList.get(33).setTextureAnimal(b.getX(), b.getY());
                    }
                    if ("35".equals(b.getTextureName())) {
                    	tramvaivoice.play();
						 goodList.get(34).setTextureAnimal(b.getX(), b.getY());
                    }
                    if ("36".equals(b.getTextureName())) {
                    	fura.play();
						 goodList.get(35).setTextureAnimal(b.getX(), b.getY());
                    }
                    if ("37".equals(b.getTextureName())) {
                    	fura.play();
						 goodList.get(36).setTextureAnimal(b.getX(), b.getY());
                    }
                    if ("38".equals(b.getTextureName())) {
                    	gruzovik_signal.play();
						 goodList.get(37).setTextureAnimal(b.getX(), b.getY());
                    }
                    if ("39".equals(b.getTextureName())) {
                    	tractorvoice.play();
						 goodList.get(38).setTextureAnimal(b.getX(), b.getY());
                    }
                    if ("40".equals(b.getTextureName())) {
                    	tank.play();
						 goodList.get(39).setTextureAnimal(b.getX(), b.getY());
                    }
                    if ("41".equals(b.getTextureName())) {
                    	policevoice.play();
						 goodList.get(40).setTextureAnimal(b.getX(), b.getY());
                    }
                    if ("42".equals(b.getTextureName())) {
                    	vilpogru.play();
						 goodList.get(41).setTextureAnimal(b.getX(), b.getY());
                    }
                    if ("43".equals(b.getTextureName())) {
                    	parusnikvoice.play();
						 goodList.get(42).setTextureAnimal(b.getX(), b.getY());
                    }

                    // Re-adds all 43 pictures on every tap and moves them to the top of the stage's
                    // draw order, above the balloons. The bound must not exceed goodList.size.
                    for (int i = 0; i < 43; i++) {
						mainStage.addActor(goodList.get(i));
						goodList.get(i).toFront();}
						
					
					
					// Adds 15 pairs of stars, each pair using the two star textures and the tint
					// colors[i]. The random ranges passed in widen with i: at i = 0 both are 0,
					// and at i = 14 they span -980 to 980. Stars go to uiStage, so they draw
					// separately from mainStage.
					for (int i = 0; i < 15; i++) {
						starV = new StarActor2(star2Texture, b.getX() + 150,
								MathUtils.random(-70 * i, 70 * i), b.getY()
										+ 50, MathUtils.random(-70 * i, 70 * i),
										colors[i]);
						uiStage.addActor(starV);
						starN = new StarActor2(star3Texture, b.getX() + 150,
								MathUtils.random(-70 * i, 70 * i), b.getY()
										+ 50, MathUtils.random(-70 * i, 70 * i),
										colors[i]);
						uiStage.addActor(starN);
						
						

					}
					
					// Returning true consumes the touch so it does not reach other listeners.
					return true;
				};

			});

			// The balloon is added to mainStage, which keeps its listener receiving touches
			// through the input processor.
			mainStage.addActor(b);

			// setZIndex with an index past the last child puts the balloon at the end of the draw
			// order. The setZIndex on trava just below then moves the grass after it.
			b.setZIndex(100);

		}

		// Runs on every frame, so the grass is always drawn last in mainStage. It ends up above
		// balloons, buttons and the pictures that toFront raised during a tap.
		trava.setZIndex(1000);
		
		// Removes any actor whose x is past the world width w or whose y is past the height h.
		// Actors at negative coordinates, such as the parked pictures at -500, are kept.
		for (Actor actor : mainStage.getActors()) {

			if (actor.getX() > w || actor.getY() > h) {
				actor.remove();

			}

		}
	}

	/**
	 * Scroll input is not handled on this screen, so false is returned.
	 */
	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

	
	

	/*
	 * Dispose assets
	 */
	@Override
	public void dispose() {
		// The stage is disposed after the background has been destroyed.
		background.destroy();

		mainStage.dispose();
		if (bubburst != null) {
			bubburst.dispose();
		}

		animRegion.getRegionWidth();
		
		// Each spawned balloon, picture and burst actor is detached from its parent.
		for (BalloonCars b : balloonList) {

			b.remove();

		}

		for (AnimatedActor b : bubburstList) {

			b.remove();

		}
		
		for (GoodActor b : goodList) {

			b.remove();

		}

	}
}
