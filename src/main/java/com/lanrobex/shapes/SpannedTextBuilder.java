/*
 * Turns a range of a text story into an Android SpannableStringBuilder carrying formatting spans.
 * SpanIterator walks the range run by run, where each run ends at the nearest boundary of the
 * current character run, paragraph run or tag position. toSpannedText appends each run's text and,
 * for runs without direct formatting, asks each of nine span factories for a span covering it. The
 * builder keeps one character of look-ahead: the first character of the next run is appended
 * before the current run's spans are set, so while runs remain, span ends sit one position before
 * the builder's end.
 */
package com.lanrobex.shapes;

import android.text.SpannableStringBuilder;

import java.lang.ref.WeakReference;
import java.util.Vector;

import junit.framework.Assert;

public final class SpannedTextBuilder
{
    /**
     * The factory array is held weakly, so the garbage collector may clear it and the next call
     * then builds a fresh set; all calls share the same factory instances.
     */
    private static WeakReference<SpanFactory[]> cachedFactories = new WeakReference(null);

    public static CharSequence toSpannedText(TextStory story, int start, int end)
    {
        // These are plain junit Assert calls rather than assert statements, so they always run and
        // fail on a negative start or a start past end.
        Assert.assertTrue(start >= 0);
        Assert.assertTrue(start <= end);

        if (start == end)
        {
            return null;
        }

        SpannedTextBuilder.SpanIterator iter = new SpannedTextBuilder.SpanIterator(story, start, end);

        if (!iter.valid)
        {
            return null;
        }

        SpanFactory[] factories;
        // The array order matters: the image-only path below stops at the first ImageSpanFactory
        // it meets.
        if ((factories = (SpanFactory[]) cachedFactories.get()) == null)
        {
            factories = new SpanFactory[9];
            factories[0] = new StyleSpanFactory();
            factories[1] = new TextColorStyle();
            factories[2] = new BackgroundColorStyle();
            factories[3] = new UnderlineFactory();
            factories[4] = new StrikethroughFactory();
            factories[5] = new SuperSubscriptStyle();
            factories[6] = new ImageSpanFactory();
            factories[7] = new FontFamilyStyle();
            factories[8] = new UrlSpanFactory();
            cachedFactories = new WeakReference(factories);
        }

        SpanFactory[] factories1 = factories;
        SpanFactory[] arrayOfFactory1 = factories;
        int i = 0;

        // Each factory is primed with the first run's context and resolvers at builder position 0
        // before any span is created.
        for (int len = factories.length; i < len; ++i)
        {
            SpanFactory factory = arrayOfFactory1[i];
            factory.apply(iter.currentContext, iter.currentIterator, iter.source, 0);
        }

        // Every factory receives this object, and its index is read as the start of each span set
        // below.
        CellPosition paragraphPosition = new CellPosition();

        SpannableStringBuilder b = new SpannableStringBuilder();
        // The range's first character goes in before the loop; each pass then appends the rest of
        // the run, which keeps the builder one character ahead.
        b.append(iter.currentChar());

        do
        {
            // Read from the run about to be appended, before advance moves the iterator on.
            boolean hasDirectFormatting = iter.currentIterator.hasDirectFormatting();
            boolean hasNumbering = (hasDirectFormatting) && (iter.currentIterator instanceof ParagraphPropertyResolver) && (((ParagraphPropertyResolver) iter.currentIterator).hasNumbering());
            // A numbered paragraph with direct formatting in a one-character range is rendered as
            // the "[image]" placeholder instead of its text.
            boolean onlyImageInParagraph = (hasNumbering) && (end - start == 1);

            if (onlyImageInParagraph)
            {
                iter.advance();
                // Everything appended so far is discarded in favour of the placeholder.
                b = new SpannableStringBuilder();
                b.append("[image]");
                SpanFactory[] arrayOfFactory2 = factories1;
                int j = 0;

                for (int len = factories1.length; j < len; ++j)
                {
                    SpanFactory f = arrayOfFactory2[j];

                    // ImageSpanFactory sits at index 6, so the method returns on that pass whether
                    // or not a span came back.
                    if ((f instanceof ImageSpanFactory))
                    {
                        ImageSpanFactory imageSpanFactory = (ImageSpanFactory) f;
                        Object span = imageSpanFactory.createSpan(story, paragraphPosition);

                        if (span != null)
                        {
                            int n = b.length();
                            b.setSpan(span, paragraphPosition.index, n, 34);
                        }
                        return b;
                    }
                }
            }

            // After this call runStart and position bracket the run just passed, both absolute,
            // while text is indexed from segmentStart.
            iter.advance();

            if (iter.replacement != null)
            {
                b.append(iter.replacement, 1, iter.replacement.length());
            } else
            {
                // Starts at runStart + 1 because the run's first character was already appended as
                // look-ahead. For a range 10 to 20 with runs 10 to 13 and 14 to 19, b holds char
                // 10, this appends chars 11 to 13 from text indexes 1 to 4, and char 14 follows as
                // the new look-ahead.
                b.append(iter.text, iter.runStart + 1 - iter.segmentStart, iter.position - iter.segmentStart);
            }

            // Nothing is appended after the final run.
            if (iter.valid)
            {
                b.append(iter.currentChar());
            }

            Object span;
            int s;

            // Runs with direct formatting get no spans; the else branch removes their last
            // character instead.
            if (!hasDirectFormatting)
            {
                SpanFactory[] arrayOfFactory3 = factories1;
                int k = 0;

                for (int len = factories1.length; k < len; ++k)
                {
                    SpanFactory factory = arrayOfFactory3[k];
                    int position = b.length();

                    // With a look-ahead character present the span stops one short of b's end; in
                    // the example above b has length 5, so position becomes 4 and the span ends
                    // after char 13. createSpanAt also receives the next run's context and
                    // resolvers.
                    if (iter.valid)
                    {
                        --position;
                        span = factory.createSpanAt(iter.currentContext, iter.currentIterator, iter.source, position, paragraphPosition);
                    } else
                    {
                        // After the final run there is no next context, so the factory is handed
                        // the story instead.
                        span = factory.createSpan(story, paragraphPosition);
                    }

                    if (span != null)
                    {
                        s = position;
                        // A span never ends right after a newline: for b = "ab\n" and position 3,
                        // s becomes 2 and the newline stays outside.
                        if (b.charAt(position - 1) == '\n')
                        {
                            s = position - 1;
                        }

                        b.setSpan(span, paragraphPosition.index, s, 34);
                    }
                }
            } else
            {
                // drop the run's last character, which sits before the look-ahead character if one was appended
                int deletePosition = b.length() - 1;
                if (iter.valid)
                {
                    --deletePosition;
                }
                b.delete(deletePosition, deletePosition + 1);
            }
        } while (iter.valid);

        return b;
    }

    /**
     * Tracks an absolute position in the story together with the character-run, paragraph-run and
     * tag state kept in an ItemList2; currentChar reads the character at position, and advance
     * moves position to the next run boundary.
     */
    static final class SpanIterator
    {
        /**
         * Becomes false once position reaches end; currentChar and advance then throw
         * AssertionError.
         */
        boolean valid;
        private DocumentModelView textSource;
        private ItemList2 segments;
        PropertySource source;
        RunPropertyResolver currentIterator;
        ParagraphFormat currentContext;
        int position;
        CharSequence text;
        int segmentStart;
        private int end;
        int runStart;
        private CharSequence pendingText;
        CharSequence replacement;

        public SpanIterator(TextStory story, int start, int end)
        {
            // Throws AssertionError directly, so the check runs even when Java assertions are
            // disabled.
            if (start < 0 || start > end)
            {
                throw new AssertionError();
            }

            // An empty range leaves every other field unset.
            if (end == start)
            {
                this.valid = false;
            } else
            {
                this.valid = true;
                this.segmentStart = start;
                this.end = end;
                this.textSource = story;
                // text covers only start to end, so every read of it subtracts segmentStart from
                // the absolute position.
                this.text = this.textSource.getText(start, end - start);
                this.segments = new ItemList2(this.textSource);
                this.segments.position = start;
                this.segments.ascending = true;
                // Each flag is set before its apply call, in the order advance also uses:
                // character runs first, then paragraph runs.
                this.segments.applyCharRuns();
                this.segments.reversed = true;
                this.segments.applyParaRuns();
                this.segments.sorted = true;
                // Tag iteration spans from start to the end of the whole story, not just to end;
                // the valid check in advance stops the walk at end.
                this.segments.source = this.segments.owner.getTagRange(start, this.segments.owner.length());

                if ((this.segments.source != null) && (this.segments.source.hasNext()))
                {
                    // The vectors are created lazily the first time a tag source has entries, and
                    // emptied when there are none, so tags from an earlier position do not remain.
                    if (this.segments.items == null)
                    {
                        this.segments.items = new Vector();
                        this.segments.firstFlags = new Vector();
                        this.segments.secondFlags = new Vector();
                    }

                    this.segments.reload();
                } else if (this.segments.items != null)
                {
                    this.segments.items.removeAllElements();
                    this.segments.firstFlags.removeAllElements();
                    this.segments.secondFlags.removeAllElements();
                }

                // position and runStart both begin at start, so the first run starts at start.
                this.position = start;
                this.runStart = start;
                this.currentContext = this.segments.charRuns;
                this.pendingText = null;

                if (this.pendingText != null)
                {
                    this.currentIterator = this.currentContext.getListFormat();
                    this.source = null;
                } else
                {
                    this.currentIterator = this.segments.paraRuns;
                    this.source = this.segments;
                }

                this.replacement = null;
            }
        }

        public final char currentChar()
        {
            if (valid)
            {
                if (this.pendingText != null)
                {
                    return this.pendingText.charAt(0);
                } else
                {
                    return this.text.charAt(this.position - this.segmentStart);
                }
            } else
            {
                throw new AssertionError();
            }
        }

        public final void advance()
        {
            if (valid)
            {
                if (pendingText == null)
                {
                    ItemList2 list;
                    ParagraphFormat paragraph;
                    int endIndex = (paragraph = (list = segments).charRuns).endIndex;
                    ParagraphPropertyResolver resolver;
                    int spanEnd = (resolver = list.paraRuns).spanEnd;
                    int nextPosition;
                    // With no further tag, MAX_VALUE keeps the tag boundary from ever being the
                    // nearest.
                    if ((list.source != null) && (list.source.hasNext()))
                    {
                        nextPosition = list.source.nextPosition();
                    } else
                    {
                        nextPosition = Integer.MAX_VALUE;
                    }
                    // The next boundary is one past whichever run ends first; a character run
                    // ending at 9 and a paragraph run ending at 14 give 10.
                    list.position = 1 + Math.min(endIndex, spanEnd);
                    boolean sorted;
                    // A tag position at or before that boundary cuts the run short: with a tag at
                    // 7 in the example, the list jumps to 7 and reloads.
                    if (nextPosition > list.position)
                    {
                        sorted = false;
                    } else
                    {
                        sorted = true;
                    }
                    list.sorted = sorted;
                    if (list.sorted)
                    {
                        list.position = nextPosition;
                        list.reload();
                    }
                    boolean ascending;
                    // Character runs reload only once the new position passes endIndex and
                    // paragraph runs only once it passes spanEnd; both reload when they end at the
                    // same index.
                    if (list.position <= endIndex)
                    {
                        ascending = false;
                    } else
                    {
                        ascending = true;
                    }
                    list.ascending = ascending;
                    if (list.ascending)
                    {
                        list.applyCharRuns();
                    }
                    int reverse;
                    if (list.position <= spanEnd)
                    {
                        reverse = 0;
                    } else
                    {
                        reverse = 1;
                    }
                    if (reverse == 0)
                    {
                        list.reversed = false;
                    } else
                    {
                        list.reversed = true;
                    }
                    if (list.reversed)
                    {
                        list.applyParaRuns();
                    }


                    // runStart takes the old position before position moves, so the pair brackets
                    // the run just passed.
                    runStart = position;

                    position = (segments).position;

                    // At or beyond end the iterator becomes invalid and position is clamped to
                    // end, so the final run's text stops exactly at end.
                    valid = position < end;

                    if (!valid)
                    {
                        position = end;
                    } else
                    {
                        ItemList2 list2;
                        // Context and resolvers are refreshed only while valid; after the last run
                        // they keep that run's values.
                        currentContext = (list2 = segments).charRuns;

                        if (pendingText != null)
                        {
                            currentIterator = currentContext.getListFormat();
                            source = null;
                        } else
                        {
                            ItemList2 list3;
                            currentIterator = (list3 = segments).paraRuns;
                            source = segments;
                        }
                    }

                    replacement = null;
                } else
                {
                    ItemList2 list;
                    currentIterator = (list = segments).paraRuns;

                    source = segments;

                    replacement = pendingText;

                    pendingText = null;
                }
            } else
            {
                throw new AssertionError();
            }
        }
    }
}
