package com.lanrobex.shapes;

/**
 * The document that owns a story.
 */
public interface StoryDocument {
}
