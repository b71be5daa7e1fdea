/*
 * Parses a token stream into a list of lists of Literal values. Lists are separated by kind 9
 * (","), items inside a list sit next to each other, and one trailing separator may come before
 * end of input. TokenScanner fills a singly linked chain of tokens that starts at token. Lookahead
 * scans read ahead along that chain and consume then reuses the tokens they fetched. When consume
 * meets the wrong kind, it gathers the expected kinds from lookaheadMarks and from a replay of
 * earlier lookaheads, then throws SyntaxException.
 */
package com.lanrobex.shapes;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public final class Parser implements ParserConstants {

    // ================================================================
    // Parse entry point
    // ================================================================

    public final List<List<Literal<?>>> parseLists() throws SyntaxException {
        // The grammar here is items, then any number of (kind 9, items), then an optional kind 9
        // and end of input; a separator and a trailing one both start with kind 9, which is why
        // lookahead is needed.
        List<List<Literal<?>>> result = new ArrayList<>();
        result.add(parseItems());
        // Example: for 1,2, the tokens are 20 9 20 9 0. The first pass sees 9 then 20 and loops.
        // The second sees 9 then end of input and stops, so the switch below consumes the trailing
        // separator and the result is [[1],[2]].
        while (lookaheadMore(2)) {
            consume(9);
            result.add(parseItems());
        }
        // The kind == -1 test reuses the kind cached by getNextKind until consume clears it. The
        // default branch records mark 0, whose mask 0x200 is bit 9, so a failure at consume(0)
        // also lists kind 9.
        switch(kind == -1 ? getNextKind() : kind) {
        case 9: consume(9); break;
        default: lookaheadMarks[0] = tokenIndex; break;
        }
        // Input must end here; any leftover token raises SyntaxException.
        consume(0);
        return result;
    }

    // ================================================================
    // Recursive descent parse functions
    // ================================================================

    private List<Literal<?>> parseItems() throws SyntaxException {
        // Reads items until the next token cannot start one; the first pass throws when no item
        // form matches, so a returned list is never empty.
        List<Literal<?>> items = new ArrayList<>();
        Literal<?> item = null;
        while (true) {
            // Kinds 11 and 16 open an item only as optional prefixes of a number; kinds 13 and 14
            // are complete one-token items.
            switch(kind == -1 ? getNextKind() : kind) {
            case 10:
            case 11:
            case 16:
            case 19:
            case 20:
                switch(kind == -1 ? getNextKind() : kind) {
                // Kind 16 is consumed and discarded; it adds nothing to the value.
                case 16: consume(16); break;
                default: lookaheadMarks[2] = tokenIndex; break;
                }
                boolean negated = false;
                switch(kind == -1 ? getNextKind() : kind) {
                case 11: consume(11); negated = true; break;
                default: lookaheadMarks[4] = tokenIndex; break;
                }
                switch(kind == -1 ? getNextKind() : kind) {
                case 10:
                case 20:
                StringBuilder numberText = new StringBuilder();
                // Both forms may begin with kind 20, so a two-token scan decides whether a kind 10
                // follows and the dotted form applies.
                if (lookaheadLiteral(2)) {
                    switch(kind == -1 ? getNextKind() : kind) {
                    // The integer part is optional; without it the text starts with '.', which
                    // Double.parseDouble accepts, so .5 gives 0.5.
                    case 20: numberText.append(consume(20).image); break;
                    default: lookaheadMarks[6] = tokenIndex; break;
                    }
                    consume(10);
                    Token fracTok = consume(20);
                    numberText.append('.');
                    numberText.append(fracTok.image);
                    switch(kind == -1 ? getNextKind() : kind) {
                    case 15:
                        consume(15);
                        // Kind 15 is written as 'e' whatever its image, so the exponent reaches
                        // Double.parseDouble in standard form.
                        numberText.append('e');
                        switch(kind == -1 ? getNextKind() : kind) {
                        case 11:
                        case 12:
                            Token signTok;
                            switch(kind == -1 ? getNextKind() : kind) {
                            // The images of kinds 11 and 12 come from literalImages ("-" and "+"),
                            // so they can be appended as they are.
                            case 11: signTok = consume(11); break;
                            case 12: signTok = consume(12); break;
                            default: lookaheadMarks[7] = tokenIndex; consume(-1); throw new SyntaxException();
                            }
                            numberText.append(signTok.image);
                            break;
                        // Without a sign, the exponent digits follow 'e' directly.
                        default: lookaheadMarks[8] = tokenIndex; break;
                        }
                        Token expTok = consume(20);
                        numberText.append(expTok.image);
                        break;
                    default: lookaheadMarks[9] = tokenIndex; break;
                    }
                    // Example: tokens 20 "3", 10, 20 "25", 15, 11, 20 "2" build "3.25e-2", which
                    // gives 0.0325.
                    item = new DoubleLiteral(Double.parseDouble(numberText.toString()));
                } else {
                    switch(kind == -1 ? getNextKind() : kind) {
                    case 20:
                        Token intTok = consume(20);
                        // Integer.parseInt throws NumberFormatException for values outside int
                        // range; this is not turned into SyntaxException.
                        item = new IntegerLiteral(Integer.parseInt(intTok.image));
                        break;
                    default: lookaheadMarks[10] = tokenIndex; consume(-1); throw new SyntaxException();
                    }
                }
                    break;
                case 19:
                    Token hexTok = consume(19);
                    // substring(1) drops the first character of the kind 19 image and reads the
                    // rest as hex, so a body of ff gives 255; a body above 7fffffff throws
                    // NumberFormatException.
                    item = new IntegerLiteral(Integer.parseInt(hexTok.image.substring(1), 16));
                    break;
                default: lookaheadMarks[5] = tokenIndex; consume(-1); throw new SyntaxException();
                }
                if(negated) item.validate();
                break;
            case 13:
                Token boolTok = consume(13);
                // Only the exact image "T" gives true; any other kind 13 image gives false.
                item = new BooleanLiteral("T".equals(boolTok.image));
                break;
            case 14:
                Token charTok = consume(14);
                // Only the first character of the image is kept.
                item = new CharLiteral(charTok.image.charAt(0));
                break;
            // consume(-1) is called to raise the SyntaxException that lists the expected kinds,
            // using the marks set at this position.
            default: lookaheadMarks[3] = tokenIndex; consume(-1); throw new SyntaxException();
            }
            items.add(item);
            // A token of one of these seven kinds starts another item. Anything else, kind 9 and
            // end of input included, ends the list and is left for parseLists. Mark 1 has mask
            // 0x196c00, which holds the same seven kinds.
            switch(kind == -1 ? getNextKind() : kind) {
            case 10:
            case 11:
            case 13:
            case 14:
            case 16:
            case 19:
            case 20:
                break;
            default: lookaheadMarks[1] = tokenIndex; return items;
            }
        }
    }

    //=======================================================
    // Helper functions for predictive lookahead.
    // These do not raise syntax errors.
    //=======================================================

    private boolean lookaheadMore(int n) {
        // Depth 2 lets the scan fetch two tokens past those already consumed. A scan that passes
        // every check up to that limit throws LookaheadError, and the catch below counts that as
        // success.
        scanLevel = 2;
        scanStart = scanToken = token;
        // lookaheadItem returns true on failure, hence the negation. recordState runs in finally,
        // so every outcome, the thrown LookaheadError included, is kept for the error replay.
        try { return !lookaheadItem(); }
        catch(LookaheadError ls) { return true; }
        finally { recordState(0, 2); }
    }

    /**
     * Same scheme for the dotted number, recorded in slot 1. For 3.25, the scan succeeds once 20
     * and 10 have matched, because the depth is spent. For 7 followed by anything but kind 10, it
     * fails and the integer branch runs.
     */
    private boolean lookaheadLiteral(int n) {
        scanLevel = 2;
        scanStart = scanToken = token;
        try { return !lookaheadDotted(); }
        catch(LookaheadError ls) { return true; }
        finally { recordState(1, 2); }
    }

    // Returns true when a separator followed by one or more items cannot be scanned.
    private boolean lookaheadItem() {
        // Needs kind 9 first. With depth 2, kind 9 and the first token of an item use up the
        // limit, so LookaheadError usually ends the scan before the loop repeats.
        if(advanceTo(9)) return true;
        boolean failed;
        if(lookaheadNumeric()) failed = true;
        else {
            Token saved;
            do {
                saved = scanToken;
            } while(!lookaheadNumeric());
            scanToken = saved;
            failed = false;
        }
        if(failed) return true;
        return false;
    }

    // Returns true when none of the item forms can be scanned.
    private boolean lookaheadNumeric() {
        // Mirrors parseItems: optional 16 and 11 prefixes, then kind 19, the dotted form, or kind
        // 20. Only if none of those fits does it restart at start for kind 13 or 14, so the
        // prefixes never come before those kinds.
        Token start = scanToken;
        Token saved = scanToken;
        if(advanceTo(16)) scanToken = saved;
        saved = scanToken;
        if(advanceTo(11)) scanToken = saved;
        saved = scanToken;
        boolean numberFailed;
        if(advanceTo(19)) {
            scanToken = saved;
            if(lookaheadDotted()) {
                scanToken = saved;
                numberFailed = advanceTo(20);
            }
            else numberFailed = false;
        }
        else numberFailed = false;
        boolean failed;
        if(numberFailed) {
            scanToken = start;
            if(advanceTo(13)) {
                scanToken = start;
                failed = advanceTo(14);
            }
            else failed = false;
        }
        else failed = false;
        if(failed) return true;
        return false;
    }

    // Returns true when an optional integer part followed by '.' and digits cannot be scanned.
    private boolean lookaheadDotted() {
        // Resetting after a missing kind 20 makes the integer part optional; kinds 10 and 20 are
        // then required in turn.
        Token saved = scanToken;
        if(advanceTo(20)) scanToken = saved;
        if(advanceTo(10)) return true;
        if(advanceTo(20)) return true;
        return false;
    }

    // ================================================================
    // Infrastructure: Token stream, error support
    // ================================================================

    public TokenScanner scanner;
    CharStream charStream;
    /**
     * token is the last consumed token, and its next links hold tokens fetched ahead; peekToken is
     * the token getNextKind last looked at.
     */
    public Token token, peekToken;
    /**
     * kind caches the next token's kind, with -1 meaning it has not been read. tokenIndex counts
     * consumed tokens and is the position that marks and lookahead states are compared with.
     */
    private int kind, tokenIndex;
    /**
     * lookaheadMarks[i] holds the tokenIndex at which branch point i last took its default path.
     */
    private int[] lookaheadMarks = new int[11];

    /**
     * One bitset of token kinds per mark: bit j set means kind j was expected there. Example: mask
     * 5, 0x180400, is bits 10, 19 and 20, the kinds that may start a number after its prefixes.
     */
    static private int[] tokenKindMasks = {
       0x200, 0x196c00, 0x10000, 0x196c00, 0x800,
       0x180400, 0x100000, 0x1800, 0x1800,
       0x8000, 0x100000,
    };

    public Parser(InputStream source) {
        this(source, null);
    }

    private Parser(InputStream source, String encoding) {
       // The checked UnsupportedEncodingException from CharStream is rethrown unchecked, so the
       // public constructor declares none.
       try { charStream = new CharStream(source, null, 1, 1); }
       catch(UnsupportedEncodingException e) { throw new RuntimeException(e); }
       scanner = new TokenScanner(charStream);
       // An empty Token heads the chain; the first scanned token becomes its next.
       token = new Token();
       kind = -1; tokenIndex = 0;
       // -1 in every mark keeps the marks from matching tokenIndex 0 before any branch has been
       // passed.
       for(int i = 0; i < 11; i++) lookaheadMarks[i] = -1;
       // Each slot needs a head state, because recordState and replayLookahead read from it
       // without a null check.
       for(int i = 0; i < lookaheadStates.length; i++) lookaheadStates[i] = new LookaheadState();
    }

    /**
     * Moves forward one token, reusing tokens already fetched by lookahead. On a mismatch the
     * position is restored and SyntaxException lists the expected kinds.
     */
    private Token consume(int expected) throws SyntaxException {
        Token oldToken = token;
        if(token.next != null) token = token.next;
        else token = token.next = scanner.nextToken();
        // Clearing kind makes the next switch fetch the kind after the new token.
        kind = -1;
        if(token.kind == expected) {
            tokenIndex++;
            // After every 101 matched tokens, states whose start lies before the current position
            // release their token, so they no longer hold on to consumed parts of the chain.
            if(++trimCounter > 100) {
                trimCounter = 0;
                for(int i = 0; i < lookaheadStates.length; i++)
                   for(LookaheadState s = lookaheadStates[i]; s != null; s = s.next)
                      if(s.stateStart < tokenIndex) s.stateToken = null;
            }
            return token;
        }
        // The expected set holds the kind asked for plus the masks of all marks recorded at this
        // position. Example: for input 1 + the parser fails at consume(0) on kind 12. Marks 0 and
        // 1 sit there, so the set is kinds 0 and 9 plus the seven item openers.
        token = oldToken;
        pendingKind = expected;
        expectedSequences.clear();
        boolean[] tokenSet = new boolean[21];
        if(pendingKind >= 0) {tokenSet[pendingKind] = true; pendingKind = -1;}
        for(int i = 0; i < 11; i++) {
            if(lookaheadMarks[i] == tokenIndex) for(int j = 0; j < 32; j++) {
                if((tokenKindMasks[i] & (1 << j)) != 0) tokenSet[j] = true;
            }
        }
        for(int i = 0; i < 21; i++) if(tokenSet[i]) {
            currentSequence = new int[1];
            currentSequence[0] = i;
            expectedSequences.add(currentSequence);
        }
        // replayLookahead reruns the lookaheads that looked past this position so that advanceTo
        // records longer expected sequences; recordSequence(0, 0) then flushes the last buffered
        // one.
        sequenceLength = 0; replayLookahead(); recordSequence(0, 0);
        int[][] exceptionTableArr = new int[expectedSequences.size()][];
        for(int i = 0; i < expectedSequences.size(); i++) exceptionTableArr[i] = expectedSequences.get(i);
        throw new SyntaxException(token, exceptionTableArr, tokenMessage);
    }

    static final class LookaheadError extends Error {
        private LookaheadError() {}
    }
    /**
     * One preallocated instance is thrown to end a lookahead at its depth limit; the lookahead
     * wrappers and replayLookahead catch it.
     */
    private final LookaheadError scanError = new LookaheadError();

    /**
     * Returns true on a mismatch and false on a match, so callers treat true as failure. Stepping
     * onto scanStart, the furthest token scanned, spends one unit of scanLevel and fetches a new
     * token from the scanner when the chain ends there.
     */
    private boolean advanceTo(int expected) {
        if(scanToken == scanStart) {
            scanLevel--;
            if(scanToken.next == null) {
                Token next = scanToken.next = scanner.nextToken();
                scanToken = scanStart = next;
            }
            else scanToken = scanStart = scanToken.next;
        }
        else scanToken = scanToken.next;
        // During replay, k is the distance of scanToken from the current token; the expected kind
        // is recorded at that distance only when scanToken lies on the chain ahead of token.
        if(replaying) {
            int k = 0;
            Token t = token;
            while(t != null && t != scanToken) {k++; t = t.next;}
            if(t != null) recordSequence(expected, k);
        }
        if(scanToken.kind != expected) {
            return true;
        }
        // A match on the last token the depth allows ends the scan with success through scanError.
        if(scanLevel == 0 && scanToken == scanStart) throw scanError;
        return false;
    }

    /**
     * Peeks at the kind after token without consuming it, fetching and linking a token when none
     * is buffered, and caches the kind in kind.
     */
    private int getNextKind() {
        if((peekToken = token.next) == null) return (kind = (token.next = scanner.nextToken()).kind);
        return (kind = peekToken.kind);
    }

    private int scanLevel;
    private Token scanStart, scanToken;
    private List<int[]> expectedSequences = new ArrayList<>();
    private int[] currentSequence;
    private int pendingKind = -1;

    /**
     * Buffers one multi-token expectation during replay, indexed by distance minus one; distances
     * of 100 or more are ignored.
     */
    private int[] sequenceBuffer = new int[100];
    private int sequenceLength;
    /**
     * Appends k when s is one past the buffered length. Otherwise, if the buffer is not empty, it
     * is copied into currentSequence and compared with stored sequences of the same length, then
     * cut back to s entries ending in k; an s of 0 only flushes.
     */
    private void recordSequence(int k, int s) {
        if(s >= 100) return;
        if(s == sequenceLength + 1) sequenceBuffer[sequenceLength++] = k;
        else if(sequenceLength != 0) {
            currentSequence = new int[sequenceLength];
            for(int i = 0; i < sequenceLength; i++) currentSequence[i] = sequenceBuffer[i];
            sequenceSearch: for(int[] oldSequence : expectedSequences) {
                if(oldSequence.length == currentSequence.length) {
                    for(int i = 0; i < currentSequence.length; i++)
                      if(oldSequence[i] != currentSequence[i]) continue sequenceSearch;
                    expectedSequences.add(currentSequence);
                    break sequenceSearch;
                }
            }
            if(s != 0) {sequenceBuffer[(sequenceLength = s) - 1] = k;}
        }
    }

    /**
     * Reruns each recorded lookahead whose furthest token lies beyond the error position, from its
     * saved token and depth, with replaying set so that advanceTo records what it expected. A
     * LookaheadError skips the rest of that slot's chain.
     */
    private void replayLookahead() {
        replaying = true;
        for(int i = 0; i < 2; i++) try {
            LookaheadState s = lookaheadStates[i];
            do {
                if(s.stateStart > tokenIndex) {
                    scanLevel = s.stateLevel;
                    scanStart = scanToken = s.stateToken;
                    switch(i) {
                        case 0: lookaheadItem(); break;
                        case 1: lookaheadDotted(); break;
                    }
                }
            } while((s = s.next) != null);
        }
        catch(LookaheadError le) { }
        replaying = false;
    }

    /**
     * Picks the first state in the slot's chain that no longer reaches past tokenIndex, appending
     * a new one when all of them still do, so overlapping lookaheads keep separate records.
     */
    private void recordState(int talState, int numTokens) {
        LookaheadState s = lookaheadStates[talState];
        while(s.stateStart > tokenIndex) {
            if(s.next == null) {
                s = s.next = new LookaheadState();
                break;
            }
            else s = s.next;
        }
        // stateStart is the index of the furthest token the scan reached. Example: with depth 2 at
        // tokenIndex 5, a scan that fetched two new tokens leaves scanLevel 0 and gives 7; one
        // that fetched a single token gives 6.
        s.stateStart = tokenIndex + numTokens - scanLevel;
        s.stateToken = token;
        // A replay starts again with the full depth from the saved token.
        s.stateLevel = numTokens;
    }

    private int trimCounter = 0;
    private boolean replaying = false;
    private final LookaheadState[] lookaheadStates = new LookaheadState[2];

    /**
     * One recorded lookahead: the furthest token index, the depth, the starting token, and a link
     * to the next record of the same slot.
     */
    static final class LookaheadState {
        int stateStart, stateLevel; Token stateToken; LookaheadState next;
    }
}
