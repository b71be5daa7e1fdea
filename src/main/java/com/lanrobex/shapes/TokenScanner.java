/*
 * Turns the characters of a CharStream into Tokens of kinds 0 to 20, one per nextToken call,
 * keeping the longest match. nextToken skips the characters in its skip mask. It sends four single
 * characters straight to fixed kinds and routes one more through matchAfterHash and its suffix
 * matchers. All other characters go to runStateMachine, a small automaton that tracks a set of
 * states. Every matcher reports through matchedKindPos and matchedState, and nextToken backs the
 * stream up to the end of the match. Kinds without a bit in tokenKindMask are dropped and scanning
 * continues; when nothing matches, TokenManagerError is thrown.
 */
package com.lanrobex.shapes;

import java.io.PrintStream;

public final class TokenScanner implements ParserConstants {

    /**
     * Hands over to the automaton after a fixed-string matcher stops. Only stateIndex 0 with some
     * of kinds 5 to 8 still active (mask 0x1e0) resumes in state 5 at the next position; every
     * other case starts state -1, which matches nothing.
     */
    private final int nextStateForChar(int stateIndex, long active) {
        int nextStateSeq;
        switch(stateIndex)
        {
           case 0:
              nextStateSeq = (active & 0x1e0L) != 0L ? 5 : -1;
              break;
           default :
              nextStateSeq = -1;
              break;
        }
        return runStateMachine(nextStateSeq, stateIndex + 1);
    }

    /**
     * Records a fixed-string match: kindPos becomes the kind and posIndex the index of its last
     * character, and the return value is the number of characters read. For example, gotoState(0,
     * 12) gives a one-character kind 12 token.
     */
    private int gotoState(int posIndex, int kindPos) {
        matchedKindPos = kindPos;
        matchedState = posIndex;
        return posIndex + 1;
    }

    /**
     * The first character has already been read; 480 is 0x1e0, so kinds 5 to 8 stay possible. One
     * second character continues the fixed strings, and any other falls into state 5 at position
     * 1. End of input returns 1 with no kind matched, which nextToken reports as an error.
     */
    private int matchAfterHash(long activeKinds) {
        try { currentChar = charStream.readChar(); }
        catch(java.io.IOException e) { return 1; }
        switch(currentChar)
        {
           case 120:
              return matchNumberSuffix(480L, 480L);
           default :
              return nextStateForChar (0, 480L);
        }
    }

    private int matchNumberSuffix(long active, long mask) {
        long matched;
        // When none of kinds 5 to 8 is active, the automaton fallback from state 0 is used
        // instead.
        if((matched = 480L & active) == 0L) return nextStateForChar (0, active);
        try { currentChar = charStream.readChar(); }
        catch(java.io.IOException e) { return 2; }
        // One third character leads on to kind 5 in matchZeroSuffix, and three others complete
        // kinds 6, 8 and 7 as three-character matches. Anything else, or end of input (returning
        // 2), gives no match, since nextStateForChar(1, ...) starts no state.
        switch(currentChar)
        {
           case 50:
              return matchZeroSuffix(matched, 32L);
           case 57:
              if((matched & 64) != 0L)
                 return gotoState (2, 6);
              break;
           case 65:
              if((matched & 256) != 0L)
                 return gotoState (2, 8);
              break;
           case 68:
              if((matched & 128) != 0L)
                 return gotoState (2, 7);
              break;
           default :
              break;
        }
        return nextStateForChar (1, matched);
    }

    private int matchZeroSuffix(long active, long mask) {
        long matched;
        // Only kind 5 (bit 32) continues to a fourth character; a match returns 4 through
        // gotoState(3, 5), and anything else gives no match.
        if((matched = 32L & active) == 0L) return nextStateForChar (1, active);
        try { currentChar = charStream.readChar(); }
        catch(java.io.IOException e) { return 3; }
        switch(currentChar)
        {
           case 48:
              if((matched & 32) != 0L)
                 return gotoState (3, 5);
              break;
           default :
              break;
        }
        return nextStateForChar (2, matched);
    }

    /**
     * stateCount is the next free slot for the following step's states. stateGeneration stamps
     * stateSeen, so addState adds each state at most once per step without clearing the array.
     */
    int stateCount, stateGeneration;
    private final int[] stateSeen = new int[7];
    /**
     * Two halves of seven slots: the states for the current character are popped from one half
     * while the states for the next character are pushed into the other, and the halves swap after
     * each character.
     */
    private final int[] stateStack = new int[14];

    private void addState(int s) {
        if(stateSeen[s] != stateGeneration) {
           stateStack[stateCount++] = s;
           stateSeen[s] = stateGeneration;
        }
    }

    /**
     * Feeds characters to the automaton, starting from state s with currentChar at position pos,
     * until a step yields no states or input ends; it returns the position after the last
     * character read. Among kinds matched at one character, the lowest number wins, and each later
     * match overwrites the earlier one, so the longest match is kept.
     */
    private int runStateMachine(int s, int pos) {
        int startsAt = 0;
        stateCount = 7;
        int stackTop = 1;
        stateStack[0] = s;
        int token = Integer.MAX_VALUE;
        while(true) {
            // When the stamp would reach Integer.MAX_VALUE, it restarts at Integer.MIN_VALUE + 1
            // and stateSeen is refilled with Integer.MIN_VALUE, a value the new stamps never take.
            if(++stateGeneration == Integer.MAX_VALUE) {
                stateGeneration = Integer.MIN_VALUE + 1;
                int i = 7;
                while(i-- > 0) stateSeen[i] = 0x80000000;
            }
            char c0 = currentChar;
            // Characters below 64 are tested against masks at bit c0, characters 64 to 127 at bit
            // c0 - 64 in a second set of masks, and characters of 128 or above match no state.
            if(c0 < 64) {
               long loBit = 1L << c0;
               do {
                  switch(stateStack[--stackTop]) {
                     case 0:
                        if((0x3ff000000000000L & loBit) != 0L)
                        {
                           if(token > 20) token = 20;
                           addState (6);
                        }
                        else if((0x8600000000L & loBit) != 0L)
                           { if(token > 16) token = 16; }
                        else if(currentChar == 35)
                           addState (5);
                        else if((0x8000040000000000L & loBit) != 0L &&
                           token > 14) { token = 14; }
                        break;
                     case 1:
                        if((0x8000040000000000L & loBit) != 0L) token = 14;
                        break;
                     case 3:
                        if((0x8600000000L & loBit) != 0L) token = 16;
                        break;
                     case 4:
                        if(currentChar == 35)
                           addState (5);
                        break;
                     case 5:
                        if((0x3ff000000000000L & loBit) != 0L) { if(token > 19) token = 19; addState(5); }
                        break;
                     case 6:
                        if((0x3ff000000000000L & loBit) != 0L) { if(token > 20) token = 20; addState(6); }
                        break;
                     default : break;
                  }
               } while(stackTop != startsAt);
            } else if(c0 < 128) {
               long hiBit = 1L << (c0 & 077);
               do {
                  switch(stateStack[--stackTop]) {
                     case 0:
                        if((0x2000000020L & hiBit) != 0L)
                        { if(token > 15) token = 15; }
                        else if((0x100040L & hiBit) != 0L && token > 13) { token = 13; }
                        break;
                     case 2:
                        if((0x2000000020L & hiBit) != 0L &&
                           token > 15)
                           token = 15;
                        break;
                     case 5:
                        if((0x7eL & hiBit) != 0L) { if(token > 19) token = 19; stateStack[stateCount++] = 5; }
                        break;
                     default : break;
                  }
               } while(stackTop != startsAt);
            } else {
            do { } while(--stackTop != startsAt);
            }
            // Only a step that matched records a result, so matchedState ends as the last position
            // at which some kind matched.
            if(token != Integer.MAX_VALUE) { matchedKindPos = token; matchedState = pos; token = Integer.MAX_VALUE; }
            ++pos;
            int newCount = stackTop = stateCount;
            stateCount = startsAt;
            // startsAt flips between 0 and 7. An unchanged count means the step added no states.
            // Example: three characters of the class state 6 loops on, then one other character,
            // match at positions 0 to 2, and the call returns 4.
            if(newCount == (startsAt = 7 - startsAt))
                return pos;
            // End of input while states remain returns the current position and keeps any match
            // already recorded.
            try { currentChar = charStream.readChar(); }
            catch(java.io.IOException e) { return pos; }
        }
    }

    static final int[] emptyArray = new int[0];
    /**
     * Fixed images by kind: kind 0 is empty and kinds 9 to 12 have the text shown; null entries
     * take their text from the stream.
     */
    public static final String[] literalImages = {
        "", null, null, null, null, null, null, null,
        null, ",", ".", "-", "+", null, null, null,
        null, null, null, null, null, };
    public static final String[] lexStateNames = {"DEFAULT",};
    /**
     * Bit k set means kind k is returned. 0x19fe01 covers kinds 0, 9 to 16, 19 and 20, so kinds 1
     * to 8, which skipMask 0x1fe lists, are dropped. Indexing by kind >> 6 gives one word for
     * kinds below 64.
     */
    static final long[] tokenKindMask = { 0x19fe01L, };
    static final long[] skipMask = { 0x1feL, };
    protected CharStream charStream;
    protected char currentChar;

    public TokenScanner(CharStream cs){ charStream = cs; }
    public PrintStream debugStream = System.out;

    /**
     * Uses the fixed image when the kind has one, otherwise the matched text, and copies the begin
     * and end positions from the stream.
     */
    private Token buildToken() {
        Token ret = null; String curImage; int t = matchedKindPos;
        if((curImage = literalImages[t]) == null) curImage = charStream.getImage();
        int beginLine = charStream.getBeginLine();
        int beginColumn = charStream.getBeginColumn();
        int endLine = charStream.getEndLine();
        int endColumn = charStream.getEndColumn();
        ret = Token.newToken(t, curImage);
        ret.beginLine = beginLine;
        ret.endLine = endLine;
        ret.beginColumn = beginColumn;
        ret.endColumn = endColumn;
        return ret;
    }

    int matchedLength = 0;
    int stateSetSize = 0;
    /**
     * matchedState is the zero-based index of the last character of the best match and
     * matchedKindPos is its kind; Integer.MAX_VALUE means nothing has matched yet.
     */
    int matchedState;
    int matchedKindPos;

    public final Token nextToken() {
        int matchLen = 0;
        while(true)
        {
            // End of input before a token starts yields a kind 0 token, the end marker that
            // Parser.parseLists consumes last.
            try   { currentChar = charStream.beginToken(); }
            catch(java.io.IOException e) {
               matchedKindPos = 0;
               return buildToken();
            }
            // Characters in the 0x100002600L mask are skipped, and each beginToken restarts the
            // token; reaching end of input here continues the loop, so the first step handles it.
            try { charStream.backup(0);
               while (currentChar <= 32 && (0x100002600L & (1L << currentChar)) != 0L)
                  currentChar = charStream.beginToken();
            }
            catch(java.io.IOException e1) { continue; }
            matchedKindPos = Integer.MAX_VALUE;
            matchedState = matchLen = 0;
            int finalState;
            // Four characters map straight to the one-character kinds 12, 9, 11 and 10, whose
            // images are fixed. One more goes to matchAfterHash, and the rest start the automaton
            // in state 0.
            switch(currentChar)
            {
               case 35:
                  finalState = this.matchAfterHash(480L);
                  break;
               case 43:
                  finalState = this.gotoState(0, 12);
                  break;
               case 44:
                  finalState = this.gotoState(0, 9);
                  break;
               case 45:
                  finalState = this.gotoState(0, 11);
                  break;
               case 46:
                  finalState = this.gotoState(0, 10);
                  break;
               default :
                  finalState = this.runStateMachine(0, 0);
            }
            matchLen = finalState;
            // With no kind matched, control leaves the loop for the error report below.
            if(matchedKindPos == Integer.MAX_VALUE) break;
            // finalState counts the characters read and matchedState indexes the last one matched.
            // The surplus is pushed back so the next token starts right after the match, as in 4 -
            // 2 - 1 = 1 character.
            if(matchedState + 1 < finalState) charStream.backup(finalState - matchedState - 1);
            // A skipped kind loops back for another token instead of being returned.
            if((tokenKindMask[matchedKindPos >> 6] & (1L << (matchedKindPos & 077))) != 0L)
            { return buildToken(); }
            else   continue;
        }
        // A probe read tells whether input has ended; the reported line, column and errAfter text
        // depend on the result.
        int errLine = charStream.getEndLine();
        int errColumn = charStream.getEndColumn();
        String errAfter = null;
        boolean eofSeen = false;
        try { charStream.readChar(); charStream.backup(1); }
        catch(java.io.IOException e1) {
            eofSeen = true;
            errAfter = matchLen <= 1 ? "" : charStream.getImage();
            if (currentChar == 10 || currentChar == 13) { errLine++; errColumn = 0 ; }
            else errColumn++;
        }
        if(!eofSeen) {
            charStream.backup(1);
            errAfter = matchLen <= 1 ? "" : charStream.getImage();
        }
        throw new TokenManagerError(eofSeen, matchedLength, errLine, errColumn, errAfter, currentChar, 0);
    }

}
