/*
 * Plays a frame animation on a GoodActor: act advances elapsedTime and turns the actor to face its
 * velocity, and draw copies the frame for that time into the inherited region before the parent
 * draws it. setAnimation must run before the first draw.
 */
package com.welremex.pianomusickids;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;

public class AnimatedActor extends GoodActor {

    public float elapsedTime = 0;
    private Animation<TextureRegion> animation = null;

    /**
     * Size and a centred origin come from frame 0, so rotation turns about the middle; a 100 by 60
     * frame gives origin (50, 30).
     */
    public void setAnimation(Animation<TextureRegion> animation) {
        this.animation = animation;
        TextureRegion tr = animation.getKeyFrame(0);

        float w = tr.getRegionWidth();
        float h = tr.getRegionHeight();

        setSize(w, h);
        setOrigin(w / 2, h / 2);
    }

    @Override
    public void moveToOrigin(GoodActor hero) {
        this.setPosition(hero.getX()-200 , hero.getY()-100);
    }

    @Override
    public void act(float dt) {
        super.act(dt);
        elapsedTime += dt;

        // An actor that is standing still keeps its last heading.
        if(this.veloX == 0 && this.veloY == 0){
            // do not change rotation
        }else {
            // Arguments are (veloY, veloX), so moving right gives 0 degrees and moving straight up
            // gives 90, counter-clockwise like the actor's rotation.
            this.setRotation(MathUtils.atan2(this.veloY,this.veloX) * MathUtils.radiansToDegrees);
        }
    }

    @Override
    public void draw(Batch b, float parentAlpha) {
        TextureRegion region = animation.getKeyFrame(elapsedTime);
        this.region.setRegion(region);
        super.draw(b, parentAlpha);
    }
}
