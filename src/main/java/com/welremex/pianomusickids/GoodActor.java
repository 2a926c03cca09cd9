/*
 * Defines a scene2d Group that draws one TextureRegion using its own position, origin, scale and
 * rotation, then draws its children. Each frame it also moves by a per-second velocity. The key
 * and string helpers follow one order: take the size from the image, centre the origin, build a
 * rectangular bounding polygon from that size and origin, then position the actor. All but one of
 * them also attach an enter/exit listener that swaps to a pressed region, plays a sound or
 * stretches the actor. overlaps() uses the polygons to test two actors for collision and can push
 * them apart.
 */
package com.welremex.pianomusickids;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class GoodActor extends Group {
    /**
     * Horizontal velocity in world units per second, applied in act together with veloY.
     */
    public float veloX;
    public TextureRegion region = new TextureRegion();
    Rectangle boundary = new Rectangle();
    /**
     * Stays null until setRectangleBoundary runs, and getBoundingPolygon and overlaps depend on
     * it.
     */
    public Polygon boundingPolygon;
    public float veloY = 0f;
    private PuzzleBaby game;

    public void moveToOrigin(GoodActor b) {
        // Places this actor 10 units left of and 30 units below b; for example, b at (100, 200)
        // puts this actor at (90, 170).
        this.setPosition(b.getX() - 10, b.getY() - 30);

    }

    public void destroy() {
        this.remove();
    }

    public void setOriginCenter(){
        // A zero width only prints a warning; the origin is still set, to (0, height/2).
        if (getWidth() == 0){
            System.err.println("error: actor size not set");
        }
        this.setOrigin(getWidth()/2f, getHeight()/2f);
    }

    public void setTextureAnimal(float x, float y) {
        // The position is set first because the fall below captures getX() when the action is
        // built.
        setPosition(x, y);
        setOriginCenter();
        setRectangleBoundary();

        // The four rotations (+20, -40, +40, -20 degrees) sum to zero and take 1.2 s in total,
        // while the drop to y = -500 takes 5.2 s. The parallel step ends with the longer drop, and
        // the actor then removes itself.
        this.addAction(Actions.sequence( Actions.parallel(Actions.sequence( Actions.rotateBy(20f, 0.3f), Actions.rotateBy(-40f, 0.3f), Actions.rotateBy(40f, 0.3f), Actions.rotateBy(-20f, 0.3f)),
                Actions.moveTo(this.getX(), -500f, 5.2f)), Actions.removeActor(this) ));
    }
    public void setTexture(TextureRegion r) {
        // The actor's size follows the region's pixel size, so swapping to a region of another
        // size also changes the hit area.
        int width = r.getRegionWidth();
        int height = r.getRegionHeight();
        setWidth(width);
        setHeight(height);
        region.setRegion(r);

    }

    public void setTextureTex(Texture t) {
        int width = t.getWidth();
        int height = t.getHeight();
        setWidth(width);
        setHeight(height);
        // The region is set to cover the whole texture, so width and height equal the texture's
        // full pixel size.
        region.setRegion(t);
    }

    public void setArfaStruny(Texture t, float startPosX, float OffsetPosX, float posY, final Sound sound) {
        setTextureTex(t);
        setSize(getWidth(), getHeight());
        setOriginCenter();
        setRectangleBoundary();
        // Strings are spaced 70 units per offset step; for example, offset 3 from startPosX 500
        // gives x = 710.
        this.setPosition(startPosX + OffsetPosX * 70f, posY);
        this.addListener(new InputListener() {
            boolean playing = false;

            @Override
            public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
                super.enter(event, x, y, pointer, fromActor);
                if (playing == false) {
                    sound.play();
                    // Because the origin is centred, the 1.35 horizontal stretch widens the string
                    // evenly on both sides for 0.1 s, then restores it in another 0.1 s.
                    addAction(Actions.sequence(Actions.scaleTo(1.35f, 1.0f, 0.1f), Actions.scaleTo(1.0f, 1.0f, 0.1f)));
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


    public void setArfaStruny(TextureRegion r, float startPosX, float OffsetPosX, float posY, final Sound sound) {
        setTexture(r);
        setSize(getWidth(), getHeight());
        setOriginCenter();
        setRectangleBoundary();
        // This overload spaces strings 180 units per offset step instead of 70.
        this.setPosition(startPosX + OffsetPosX * 180f, posY);
        this.addListener(new InputListener() {
            boolean playing = false;

            @Override
            public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
                super.enter(event, x, y, pointer, fromActor);
                if (playing == false) {
                    sound.play();
                    addAction(Actions.sequence(Actions.scaleTo(1.35f, 1.0f, 0.1f), Actions.scaleTo(1.0f, 1.0f, 0.1f)));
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

    public void setWhiteKey(final TextureRegion receive, final TextureRegion pressed1, float startPosX, float OffsetPosX, float posY, final Sound sound) {
        setTexture(receive);
        setSize(getWidth(), getHeight());
        setOriginCenter();
        setRectangleBoundary();
        // Keys are spaced 239 units per offset step, so a fractional offset gives closer spacing;
        // for example, 0.5 gives 119.5 units.
        this.setPosition(startPosX + OffsetPosX * 239f, posY);
        this.addListener(new InputListener() {
            boolean playing = false;

            @Override
            public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
                super.enter(event, x, y, pointer, fromActor);
                if (playing == false) {
                    // While pressed, the size follows pressed1, but the origin and bounding
                    // polygon keep the values computed from the normal region.
                    setTexture(pressed1);
                    sound.play();
                    playing = true;
                }
            }
            @Override
            public void exit(InputEvent event, float x, float y, int pointer, Actor fromActor) {
                super.exit(event, x, y, pointer, fromActor);
                // The normal region is restored on every exit, even one that no enter matched, so
                // the key never stays pressed.
                setTexture(receive);
                playing = false;
            }
        });
    }

    public void setWhiteKey(TextureRegion r, float startPosX, float OffsetPosX, float posY) {
        setTexture(r);
        setSize(getWidth(), getHeight());
        setOriginCenter();
        setRectangleBoundary();
        // Unlike the other key helpers, this overload attaches no listener, so the key stays
        // static.
        this.setPosition(startPosX + OffsetPosX * 239f, posY);
    }

    public void setWhiteKey(final TextureRegion r, final TextureRegion pressed1, float startPosX, float OffsetPosX, float posY) {
        setTexture(r);
        setSize(getWidth(), getHeight());
        setOriginCenter();
        setRectangleBoundary();
        this.setPosition(startPosX + OffsetPosX * 239f, posY);

        this.addListener(new InputListener() {
            boolean playing = false;

            @Override
            public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
                super.enter(event, x, y, pointer, fromActor);
                if (playing == false) {
                    setTexture(pressed1);
                    playing = true;
                }

            }

            @Override
            public void exit(InputEvent event, float x, float y, int pointer, Actor fromActor) {
                super.exit(event, x, y, pointer, fromActor);
                setTexture(r);
                playing = false;
            }
        });
    }

    public void setCheKey(final TextureRegion receive, final TextureRegion pressed1, float startPosX, float posY, final Sound sound) {
        setTexture(receive);
        setSize(getWidth(), getHeight());
        setOriginCenter();
        setRectangleBoundary();
        // Unlike setWhiteKey, the position is taken as given, with no offset multiplier.
        this.setPosition(startPosX, posY);
        this.addListener(new InputListener() {
            boolean playing = false;

            @Override
            public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
                super.enter(event, x, y, pointer, fromActor);
                if (playing == false) {
                    sound.play();
                    setTexture(pressed1);
                    playing = true;
                }
            }
            @Override
            public void exit(InputEvent event, float x, float y, int pointer, Actor fromActor) {
                super.exit(event, x, y, pointer, fromActor);
                setTexture(receive);
                playing = false;
            }
        });
    }

    /**
     * This is the silent form of the key above: it swaps the pressed and normal images on enter
     * and exit but plays no sound.
     */
    public void setCheKey(final TextureRegion receive, final TextureRegion pressed1, float startPosX, float posY) {
        setTexture(receive);
        setSize(getWidth(), getHeight());
        setOriginCenter();
        setRectangleBoundary();
        this.setPosition(startPosX, posY);
        this.addListener(new InputListener() {
            boolean playing = false;

            @Override
            public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
                super.enter(event, x, y, pointer, fromActor);
                if (playing == false) {
                    setTexture(pressed1);
                    playing = true;
                }
            }
            @Override
            public void exit(InputEvent event, float x, float y, int pointer, Actor fromActor) {
                super.exit(event, x, y, pointer, fromActor);
                setTexture(receive);
                playing = false;
            }
        });
    }

    public boolean overlaps(GoodActor other, boolean overlap) {
        Polygon p1 = this.getBoundingPolygon();
        Polygon p2 = other.getBoundingPolygon();

        // initial test to improve performance
        if (!p1.getBoundingRectangle().overlaps(p2.getBoundingRectangle()))
            return false;


        // The minimum translation vector gives the direction and depth needed to push this polygon
        // out of other.
        Intersector.MinimumTranslationVector mtv1 = new Intersector.MinimumTranslationVector();
        boolean overlap1 = Intersector.overlapConvexPolygons(p1, p2, mtv1);

        if (overlap1 && overlap) {
            // When overlap is true, only this actor is moved, by normal * depth, so other stays
            // where it is.
            this.moveBy(mtv1.normal.x * mtv1.depth, mtv1.normal.y * mtv1.depth);
        }

        // A contact no deeper than 0.5 units counts as no overlap. For example, a depth of 0.3
        // returns false, although the push above has already moved the actor.
        if (overlap1 && mtv1.depth > 0.5f) {
            return true;
        } else {
            return false;
        }
    }

    public Polygon getBoundingPolygon() {
        // The polygon is resynced to the actor's current position and rotation on each call, so it
        // reflects the actor only as of this call.
        boundingPolygon.setPosition(getX(), getY());
        boundingPolygon.setRotation(getRotation());
        return boundingPolygon;
    }

    public void setRectangleBoundary() {
        float w = getWidth();
        float h = getHeight();

        float vertices[] = {0, 0, w, 0, w, h, 0, h};
        // Width, height and origin are read once here, so this must run after the size and origin
        // are set, and later size changes are not reflected in the polygon.
        boundingPolygon = new Polygon(vertices);
        boundingPolygon.setOrigin(getOriginX(), getOriginY());

    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Velocity is scaled by delta so movement does not depend on frame rate; for example,
        // veloY = -100 moves the actor down 100 units per second.
        moveBy(veloX * delta, veloY * delta);
    }

    public GoodActor() {
        veloY = 0f;
        // veloX relies on the default 0, so a new actor stays still until a velocity is assigned.
        boundingPolygon = null;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color color = getColor();
        // The batch takes the actor's own colour, including alpha, and parentAlpha is not
        // multiplied in.
        batch.setColor(color.r, color.g, color.b, color.a);

        if (isVisible()) {
            batch.draw(region, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
        }
        // Children are drawn after this actor's region, so they appear on top of it.
        super.draw(batch, parentAlpha);

    }
}
