/*
 * Reads a slide transition. Three optional attributes set the speed, whether a click advances the
 * slide and an automatic advance time. The children are the transition kinds plus a sound action
 * and an extension list. Each recognised child creates a handler of the matching type, stores it
 * in its field and returns it for the caller to fill, while any other name throws a
 * RuntimeException. Kinds with no settings use Empty, and kinds with the same kind of settings
 * share a handler type; for example, blinds, checker, comb and randomBar all use
 * OrientationTransition.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class SlideTransitionNode extends ElementHandler {

    /**
     * Kept as raw text, with "fast" standing when spd is absent.
     */
    public String speed = "fast";

    /**
     * Defaults to true, so only a present advClick value other than "true" or "1" turns click
     * advance off.
     */
    public boolean advanceOnClick = true;

    /**
     * Stays 0 when advTm is absent. No separate flag is kept, so an explicit "0" looks the same as
     * a missing attribute.
     */
    public long advanceTime;

    public OrientationTransition blinds;

    public OrientationTransition checker;

    public Empty circle;

    public Empty dissolve;

    public OrientationTransition comb;

    public EightDirectionTransition cover;

    public OptionalBlackTransition cut;

    public Empty diamond;

    public OptionalBlackTransition fade;

    public Empty newsflash;

    public Empty plus;

    public EightDirectionTransition pull;

    public SideDirectionTransition push;

    public Empty random;

    public OrientationTransition randomBar;

    public SplitTransitionNode split;

    public CornerDirectionTransition strips;

    public Empty wedge;

    public WheelTransition wheel;

    public SideDirectionTransition wipe;

    public InOutTransition zoom;

    public TransitionSoundAction soundAction;

    public ExtensionListModify extList;

    @Override
    public final void readAttributes(Attributes attribs) throws SAXException {
        String tmp;

        tmp = attribs.getValue("spd");
        if (tmp != null) {
            speed = new String(tmp);
        }

        tmp = attribs.getValue("advClick");
        if (tmp != null) {
            advanceOnClick = Boolean.parseBoolean(tmp) || "1".equals(tmp);
        }

        tmp = attribs.getValue("advTm");
        if (tmp != null) {
            // Long.parseLong throws NumberFormatException for a value like "1.5". There is no
            // range check, so a negative number is stored as given.
            advanceTime = Long.parseLong(tmp);
        }
    }

    @Override
    public final ElementHandler createChild(String localVarName) {
        // Each branch is a separate if that returns, and nothing clears the other transition
        // fields. If several transition kinds appear as children, each one's field ends up set,
        // and a repeated name replaces its earlier handler.
        if ("blinds".equals(localVarName)) {
            blinds = new OrientationTransition();
            return blinds;
        }
        if ("checker".equals(localVarName)) {
            checker = new OrientationTransition();
            return checker;
        }
        // For kinds held as Empty, the fact that the field is non-null is the only thing that
        // records the choice here.
        if ("circle".equals(localVarName)) {
            circle = new Empty();
            return circle;
        }
        if ("dissolve".equals(localVarName)) {
            dissolve = new Empty();
            return dissolve;
        }
        if ("comb".equals(localVarName)) {
            comb = new OrientationTransition();
            return comb;
        }
        if ("cover".equals(localVarName)) {
            cover = new EightDirectionTransition();
            return cover;
        }
        if ("cut".equals(localVarName)) {
            cut = new OptionalBlackTransition();
            return cut;
        }
        if ("diamond".equals(localVarName)) {
            diamond = new Empty();
            return diamond;
        }
        if ("fade".equals(localVarName)) {
            fade = new OptionalBlackTransition();
            return fade;
        }
        if ("newsflash".equals(localVarName)) {
            newsflash = new Empty();
            return newsflash;
        }
        if ("plus".equals(localVarName)) {
            plus = new Empty();
            return plus;
        }
        if ("pull".equals(localVarName)) {
            pull = new EightDirectionTransition();
            return pull;
        }
        if ("push".equals(localVarName)) {
            push = new SideDirectionTransition();
            return push;
        }
        if ("random".equals(localVarName)) {
            random = new Empty();
            return random;
        }
        if ("randomBar".equals(localVarName)) {
            randomBar = new OrientationTransition();
            return randomBar;
        }
        // split uses SplitTransitionNode, whose orient and dir default to "horz" and "out".
        if ("split".equals(localVarName)) {
            split = new SplitTransitionNode();
            return split;
        }
        if ("strips".equals(localVarName)) {
            strips = new CornerDirectionTransition();
            return strips;
        }
        if ("wedge".equals(localVarName)) {
            wedge = new Empty();
            return wedge;
        }
        if ("wheel".equals(localVarName)) {
            wheel = new WheelTransition();
            return wheel;
        }
        if ("wipe".equals(localVarName)) {
            wipe = new SideDirectionTransition();
            return wipe;
        }
        if ("zoom".equals(localVarName)) {
            zoom = new InOutTransition();
            return zoom;
        }
        // The sound action and extension list are stored alongside whichever transition kind is
        // set.
        if ("sndAc".equals(localVarName)) {
            soundAction = new TransitionSoundAction();
            return soundAction;
        }
        if ("extLst".equals(localVarName)) {
            extList = new ExtensionListModify();
            return extList;
        }
        throw new RuntimeException("Element 'CT_SlideTransition' sholdn't have child element '" + localVarName + "'!");
    }

}
