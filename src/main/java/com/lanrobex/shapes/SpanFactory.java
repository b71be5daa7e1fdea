/*
 * Contract SpannedTextBuilder drives: apply before the first run, createSpanAt between runs with
 * the next run's state, and createSpan after the last run.
 */
package com.lanrobex.shapes;

interface SpanFactory
{
    void apply(ParagraphFormat currentContext, RunPropertyResolver currentIterator, PropertySource source, int spanStart);

    Object createSpan(DocumentModelView source, CellPosition position);

    Object createSpanAt(ParagraphFormat currentContext, RunPropertyResolver currentIterator, PropertySource source, int spanStart, CellPosition position);
}
