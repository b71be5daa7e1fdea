/*
 * Collects the shared string table into strings, one entry per si element in document order, using
 * a small state machine. State 0 is outside sst, 1 inside sst, 2 inside si, 3 inside a t directly
 * under si, 4 inside a run r, and 5 inside a t within a run. The text of each t is appended to
 * textBuffer, and the finished buffer is added to strings when si closes. Elements not expected at
 * the current state are skipped by counting skipDepth, so their contents, nested t elements
 * included, add nothing.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;

import org.xml.sax.Attributes;

public final class SharedStringsParser extends XmlDocumentReader {
    private String partName;
    private int state;
    /**
     * Nesting depth inside an ignored element; while above zero, each start tag only deepens it
     * and the state does not change.
     */
    private int skipDepth;
    ArrayList<String> strings;
    private StringBuilder textBuffer;

    public SharedStringsParser(String inputName) {
        partName = inputName;
        strings = new ArrayList<>();
        state = 0;
        skipDepth = 0;
        textBuffer = new StringBuilder();
    }

    @Override
    protected final boolean canParse() {
        if ((null != input) && (null != partName)) {
            return input.openEntry(partName);
        }
        return false;
    }

    @Override
    protected final void clearText() {
        text = null;
    }

    @Override
    protected final boolean onStartElement(String uri, String localName, Attributes attrs) {
        if (skipDepth > 0) {
            skipDepth += 1;
            return true;
        }
        switch (state) {
            case 0: {
                if ("sst".equals(localName)) {
                    state = 1;
                    return true;
                }
                break;
            }
            case 1: {
                if ("si".equals(localName)) {
                    state = 2;
                    // Each si starts with an empty buffer; rich text such as
                    // <si><r><t>Hel</t></r><r><t>lo</t></r></si> joins its runs into "Hello".
                    textBuffer.setLength(0);
                } else {
                    skipDepth += 1;
                }
                return true;
            }
            case 2: {
                if ("t".equals(localName)) {
                    state = 3;
                    collectingText = true;
                } else if ("r".equals(localName)) {
                    state = 4;
                } else {
                    skipDepth += 1;
                }
                return true;
            }
            case 4: {
                if ("t".equals(localName)) {
                    state = 5;
                    collectingText = true;
                } else {
                    skipDepth += 1;
                }
                return true;
            }
            default:
                break;
        }
        // Start tags at state 0 other than sst, and any start tag at states 3 or 5, fall through
        // to false.
        return false;
    }

    @Override
    protected final boolean onEndElement(String uri, String localName) {
        // End tags of skipped elements still reach the switch below after this decrement; they
        // change nothing as long as their names differ from the closing tag expected at the
        // current state.
        if (skipDepth > 0) {
            skipDepth -= 1;
        }

        switch (state) {
            case 1: {
                if ("sst".equals(localName)) {
                    state = 0;
                    return true;
                }
                break;
            }
            case 2: {
                if ("si".equals(localName)) {
                    String str = textBuffer.toString();
                    if (null == strings) {
                        strings = new ArrayList<String>();
                    }
                    strings.add(str);
                    state = 1;
                    return true;
                }
                break;
            }
            case 3: {
                if ("t".equals(localName)) {
                    String str;
                    // A t with no character data adds an empty string, so its si still yields an
                    // entry.
                    if (null == text) {
                        str = "";
                    } else {
                        str = text;
                    }
                    textBuffer.append(str);
                    collectingText = false;
                    state = 2;
                    text = null;
                    return true;
                }
                break;
            }
            case 4: {
                if ("r".equals(localName)) {
                    state = 2;
                    return true;
                }
                break;
            }
            case 5: {
                if ("t".equals(localName)) {
                    String str;
                    if (null == text) {
                        str = "";
                    } else {
                        str = text;
                    }
                    textBuffer.append(str);
                    collectingText = false;
                    // Goes back to the run state, so further t elements within the same r are
                    // appended too.
                    state = 4;
                    text = null;
                    return true;
                }
                break;
            }
            default:
                break;
        }
        return false;
    }

}
