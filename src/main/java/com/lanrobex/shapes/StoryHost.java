package com.lanrobex.shapes;

/**
 * What a story belongs to within its document, such as the shape whose text it is.
 */
public interface StoryHost {
}
