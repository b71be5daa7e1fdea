/*
 * Wraps each add on DocumentContext2 in a synchronized block on the context's shared lock, so
 * additions from several threads are serialized against each other and against the lookups that
 * take the same lock. The context's ordering rules and duplicate-key exceptions pass through
 * unchanged; an exception leaves the block and releases the lock.
 */
package com.lanrobex.shapes;

import javax.annotation.Nonnull;

/**
 * Adds document parts to a {@link DocumentContext2} while holding its lock.
 */
public final class PresentationWriter {

  public DocumentContext2 documentContext;

  public PresentationWriter(DocumentContext2 context) {
    this.documentContext = context;
  }


  public final void addRelationships(@Nonnull RelationshipTable relationships) {
    // Replaces the relationship entries held by the context with those of the argument.
    synchronized (documentContext.getLock()) {
      documentContext.setRelationships(relationships);
    }
  }

  public final void addImage(CompositeKey key, ImageFile image) {
    synchronized (documentContext.getLock()) {
      documentContext.addImage(key, image);
    }
  }

  public final void addSlideMaster(CompositeKey key, SlideCommonData master) {
    synchronized (documentContext.getLock()) {
      documentContext.addSlideMaster(key, master);
    }
  }

  public final void addSlideLayout(CompositeKey key, SlideLayoutSpec layout) {
    synchronized (documentContext.getLock()) {
      documentContext.addSlideLayout(key, layout);
    }
  }

  public final void addSlide(SlideEntry slide) {
    synchronized (documentContext.getLock()) {
      documentContext.addSlide(slide);
    }
  }

  public final void addNotes(CompositeKey key, SlideLayout element) {
    synchronized (documentContext.getLock()) {
      documentContext.addNotes(key, element);
    }
  }

  public final void addHandout(CompositeKey key, LayoutReference element) {
    synchronized (documentContext.getLock()) {
      documentContext.addHandout(key, element);
    }
  }
}
