/*
 * Sorts the children of a time-node list into one list per element kind: parallel, sequence and
 * exclusive containers, the animate, command and set behaviours, and audio and video media nodes.
 * createChild appends each new handler to its kind's list and then returns it, so the caller
 * parses into an object the list already holds. Because kinds are stored separately, the relative
 * order between different kinds is lost; only order within one kind survives.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class TimeNodeList extends ElementHandler {
	
	/**
	 * Every list starts empty and is never reassigned, so callers can iterate any of them without
	 * a null check even when no child of that kind appeared.
	 */
	public List<TimeNodeParallel> parallelNodes = new ArrayList<TimeNodeParallel>();
	public List<TimeNodeSequence> sequenceNodes = new ArrayList<TimeNodeSequence>();
	public List<TimeNodeExclusive> exclusiveNodes = new ArrayList<TimeNodeExclusive>();
	public List<AnimateBehaviorNode> animations = new ArrayList<AnimateBehaviorNode>();
	public List<AnimateColorBehaviorNode> colorAnimations = new ArrayList<AnimateColorBehaviorNode>();
	public List<AnimateEffectBehaviorNode> effectAnimations = new ArrayList<AnimateEffectBehaviorNode>();
	public List<AnimateMotionBehaviorNode> motionAnimations = new ArrayList<AnimateMotionBehaviorNode>();
	public List<AnimateRotationBehaviorNode> rotationAnimations = new ArrayList<AnimateRotationBehaviorNode>();
	public List<AnimateScaleBehaviorNode> scaleAnimations = new ArrayList<AnimateScaleBehaviorNode>();
	public List<CommandBehaviorNode> commands = new ArrayList<CommandBehaviorNode>();
	public List<SetBehaviorNode> sets = new ArrayList<SetBehaviorNode>();
	public List<TLMediaNodeAudio> audios = new ArrayList<TLMediaNodeAudio>();
	public List<TLMediaNodeVideo> videos = new ArrayList<TLMediaNodeVideo>();

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
	}
	
	/**
	 * Example: children par, seq, par yield parallelNodes of size 2 and sequenceNodes of size 1,
	 * with no record that the seq came between the two pars.
	 */
	@Override
	public ElementHandler createChild(String qName) {
		if( "par".equals(qName) ) {
			TimeNodeParallel n = new TimeNodeParallel();
			this.parallelNodes.add(n);
			return n;
		} else if( "seq".equals(qName) ) {
			TimeNodeSequence n = new TimeNodeSequence();
			this.sequenceNodes.add(n);
			return n;
		} else if( "excl".equals(qName) ) {
			TimeNodeExclusive n = new TimeNodeExclusive();
			this.exclusiveNodes.add(n);
			return n;
		} else if( "anim".equals(qName) ) {
			AnimateBehaviorNode n = new AnimateBehaviorNode();
			this.animations.add(n);
			return n;
		} else if( "animClr".equals(qName) ) {
			AnimateColorBehaviorNode n = new AnimateColorBehaviorNode();
			this.colorAnimations.add(n);
			return n;
		} else if( "animEffect".equals(qName) ) {
			AnimateEffectBehaviorNode n = new AnimateEffectBehaviorNode();
			this.effectAnimations.add(n);
			return n;
		} else if( "animMotion".equals(qName) ) {
			AnimateMotionBehaviorNode n = new AnimateMotionBehaviorNode();
			this.motionAnimations.add(n);
			return n;
		} else if( "animRot".equals(qName) ) {
			AnimateRotationBehaviorNode n = new AnimateRotationBehaviorNode();
			this.rotationAnimations.add(n);
			return n;
		} else if( "animScale".equals(qName) ) {
			AnimateScaleBehaviorNode n = new AnimateScaleBehaviorNode();
			this.scaleAnimations.add(n);
			return n;
		} else if( "cmd".equals(qName) ) {
			CommandBehaviorNode n = new CommandBehaviorNode();
			this.commands.add(n);
			return n;
		} else if( "set".equals(qName) ) {
			SetBehaviorNode n = new SetBehaviorNode();
			this.sets.add(n);
			return n;
		} else if( "audio".equals(qName) ) {
			TLMediaNodeAudio n = new TLMediaNodeAudio();
			this.audios.add(n);
			return n;
		} else if( "video".equals(qName) ) {
			TLMediaNodeVideo n = new TLMediaNodeVideo();
			this.videos.add(n);
			return n;
		} else {
			// An unknown child aborts with an unchecked exception; matching is exact, so a
			// prefixed or differently cased name also ends here.
			throw new RuntimeException("Element 'CT_TimeNodeList' sholdn't have child element '" + qName + "'!");
		}
	}
}
