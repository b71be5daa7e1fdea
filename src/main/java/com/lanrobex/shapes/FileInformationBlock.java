/*
 * Models a file information block laid out as FibBase's part, then a count-prefixed array of 14
 * shorts, one of 22 ints, a VersionMap of int pairs and a ClxHeader whose entries are written as
 * shorts. A block is either built empty for a chosen version or read from a stream in two steps:
 * the constructor reads the base part and readAfterBase reads the rest, deriving the version from
 * the first ClxHeader entry. write and getSize walk the same layout, so the reported size matches
 * the bytes written. The numbered accessors read or replace single slots of the int array or
 * single start or end values of the pair map.
 */
package com.lanrobex.shapes;

import java.io.IOException;

import junit.framework.Assert;

public final class FileInformationBlock extends FibBase implements Cloneable {
	/**
	 * The stream constructor sets this to word97, and readAfterBase replaces it.
	 */
	private WordVersion version;

	private RgWArray rgW;

	private RgLwArray rgLw;

	/**
	 * Pair map addressed by entry number through getStart, getEnd, setStart and setEnd; write
	 * emits its whole int array.
	 */
	private VersionMap fcLcb;

	private ClxHeader clxHeader;

	public FileInformationBlock(final ChainStreamReader reader) throws IOException {
		// Reads only the base part from offset 0; the arrays, pair map and header stay null until
		// readAfterBase runs, so that call must come before write, getSize, setDefaults or any
		// accessor.
		reader.seek(LittleEndianOutput.SeekOrigin.begin, 0);
		super.read(reader);
		version = WordVersion.word97;
	}

	/**
	 * Constructs an empty File Information Block for the given Word version.
	 */
	public FileInformationBlock(WordVersion version) {
		this.version = version;
		this.rgW = new RgWArray();
		this.rgLw = new RgLwArray();
		this.fcLcb = new VersionMap(version);
		this.clxHeader = new ClxHeader(version);
	}

	public void readAfterBase(ChainStreamReader reader) throws IOException {
		// Resumes right after the base part, whatever the reader's position was; super.getSize is
		// used because this class's own getSize would also count the parts not yet read.
		reader.seek(LittleEndianOutput.SeekOrigin.begin, super.getSize());

		rgW = new RgWArray();
		short wordCount = reader.readShort();
		// Any count other than 14 fails with JUnit's assertion error, so the loop below always
		// runs 14 times.
		Assert.assertEquals((short) 14, wordCount);
		for (int i = 0; i < wordCount; i++) {
			rgW.values[i] = reader.readShort();
		}

		rgLw = new RgLwArray();
		short longCount = reader.readShort();
		// Same guard for the int array: only a count of 22 gets through.
		Assert.assertEquals((short) 22, longCount);
		for (int i = 0; i < longCount; i++) {
			rgLw.values[i] = reader.readInt();
		}

		// The pair map and then the header are read from the reader's current position, in the
		// same order that write emits them.
		fcLcb = new VersionMap(reader);

		clxHeader = new ClxHeader(reader);

		// An empty header means word97; otherwise the first value picks the version, and any value
		// other than 217, 257 or 268, for example 300, is taken as word2007.
		if (clxHeader.data.length != 0) {
			// the first entry identifies the Word version that wrote the file
			switch (clxHeader.data[0]) {
			case 217:
				version = WordVersion.word2000;
				break;
			case 257:
				version = WordVersion.word2002;
				break;
			case 268:
				version = WordVersion.word2003;
				break;
			default:
				version = WordVersion.word2007;
				break;
			}
		} else {
			version = WordVersion.word97;
		}

	}

	@Override
	public void write(LittleEndianOutput out) throws IOException {
		super.write(out);

		out.writeShort((short) 14);
		for (int i = 0; i < 14; i++) {
			out.writeShort(rgW.values[i]);
		}

		out.writeShort((short) 22);
		for (int i = 0; i < 22; i++) {
			out.writeInt(rgLw.values[i]);
		}

		// The count is the number of pairs, not ints: a map holding 176 ints writes 88 and then
		// the 176 ints.
		out.writeShort((short) (fcLcb.pairs.length / 2));
		for (int i = 0; i < fcLcb.pairs.length; i++) {
			out.writeInt(fcLcb.pairs[i]);
		}

		// The header count is its number of entries, each written as a short.
		out.writeShort((short) clxHeader.data.length);
		for (int i = 0; i < clxHeader.data.length; i++) {
			out.writeShort(clxHeader.data[i]);
		}
	}

	@Override
	public int getSize() {
		int result = super.getSize();

		// Adds the sizes that write produces: 30 is a 2-byte count plus 14 shorts, and the 90
		// below is a 2-byte count plus 22 ints.
		result += 30;

		result += 90;

		// For example, 176 pair ints add 706 bytes, and a one-entry header adds 4.
		result += fcLcb.pairs.length * 4 + 2;

		result += clxHeader.data.length * 2 + 2;

		return result;
	}

	@Override
	public void setDefaults() {
		// Runs FibBase's defaults first, then fills only the slots listed below; every other slot
		// keeps what it held, so the result is predictable only on a freshly constructed block.
		super.setDefaults();

		rgW.values[0] = 0x6A62;
		rgW.values[1] = 0x6A62;
		rgW.values[2] = 0x6A63;
		rgW.values[3] = 0x6A63;
		rgW.values[13] = 0x0409;

		rgLw.values[1] = 1082014;
		rgLw.values[2] = 1082014;

		rgLw.values[11] = 0x000fffff;
		rgLw.values[14] = 0x000fffff;
		rgLw.values[17] = 0x000fffff;

		// Set by raw index into the pair map's int array rather than through setStart or setEnd.
		fcLcb.pairs[174] = -503197440;
		fcLcb.pairs[175] = 30083014;
		// marks the document as written by Word 2003, see readAfterBase
		clxHeader.data[0] = 0x010c;

	}

	/**
	 * Returns the version passed to the constructor or the one readAfterBase derived; a
	 * stream-built block reports word97 until readAfterBase runs.
	 */
	public WordVersion getVersion() {
		return version;
	}

	public void setRgLwZero(int value) {
		// The rgLw accessors below each read or replace one slot of the 22-int array by fixed
		// index; a setter only changes memory, and the value reaches the output on the next write.
		rgLw.values[0] = value;
	}

	public int isOnlyAutoText() {
		// Returns the raw int in slot 3, the slot setRgLwThree writes, so the result is not
		// limited to 0 or 1.
		return rgLw.values[3];
	}

	public void setRgLwThree(int three) {
		rgLw.values[3] = three;
	}

	public int getRgLwFour() {
		return rgLw.values[4];
	}

	public void setRgLwFour(int cbMac) {
		rgLw.values[4] = cbMac;
	}

	public int getRgLw5() {
		return rgLw.values[5];
	}

	public int getRgLw7() {
		return rgLw.values[7];
	}

	public void setRgLw7(int ccpText) {
		rgLw.values[7] = ccpText;
	}

	public int getRgLw8() {
		return rgLw.values[8];
	}

	public void setRgLw8(int ccpFtn) {
		rgLw.values[8] = ccpFtn;
	}

	public int getRgLw9() {
		return rgLw.values[9];
	}

	public void setRgLw9(int ccpHdd) {
		rgLw.values[9] = ccpHdd;
	}

	public int getRgLw10() {
		return rgLw.values[10];
	}

	public int getFlagsOne() {
		// Returns the start value of pair entry 1.
		return fcLcb.getStart(1);
	}

	public int getFcLcbEnd1() {
		return fcLcb.getEnd(1);
	}

	public void setFlagsZeroAndOne(int value) {
		// The same value becomes the start of both entry 0 and entry 1.
		fcLcb.setStart(0, value);
		fcLcb.setStart(1, value);
	}

	public void clearFlagsZeroAndOne(int value) {
		// The given value becomes the end of entries 0 and 1; nothing is zeroed unless that value
		// is 0.
		fcLcb.setEnd(0, value);
		fcLcb.setEnd(1, value);
	}

	public int getFcLcbStart12() {
		// Each getFcLcbStartN or getFcLcbEndN below returns the start or end stored for entry N of
		// the pair map, and each matching setter replaces that one value.
		return fcLcb.getStart(12);
	}

	public void setFcLcbStart12(int fc) {
		fcLcb.setStart(12, fc);
	}

	public int getFcLcbEnd12() {
		return fcLcb.getEnd(12);
	}

	public void setFcLcbEnd12(int lcb) {
		fcLcb.setEnd(12, lcb);
	}

	public int getFcLcbStart13() {
		return fcLcb.getStart(13);
	}

	public void setFcLcbStart13(int plcfbkl) {
		fcLcb.setStart(13, plcfbkl);
	}

	public int getFcLcbEnd13() {
		return fcLcb.getEnd(13);
	}

	public void setFcLcbEnd13(int plcfbkl) {
		fcLcb.setEnd(13, plcfbkl);
	}

	public int getFcLcbStart31() {
		return fcLcb.getStart(31);
	}

	public void setFcLcbStart31(int sttbSaved) {
		fcLcb.setStart(31, sttbSaved);
	}

	public void setFcLcbEnd31(int sttbSaved) {
		fcLcb.setEnd(31, sttbSaved);
	}

	public int getFcLcbStart33() {
		return fcLcb.getStart(33);
	}

	public void setFcLcbStart33(int sttbRMark) {
		fcLcb.setStart(33, sttbRMark);
	}

	public void setFcLcbEnd33(int sttbRMark) {
		fcLcb.setEnd(33, sttbRMark);
	}

	public int getFcLcbStart50() {
		return fcLcb.getStart(50);
	}

	public int getFcLcbStart56() {
		return fcLcb.getStart(56);
	}

	public int getFcLcbStart75() {
		return fcLcb.getStart(75);
	}

	public int getFcLcbStart73() {
		return fcLcb.getStart(73);
	}

	public int getFcLcbStart4() {
		return fcLcb.getStart(4);
	}

	public int getFcLcbStart5() {
		return fcLcb.getStart(5);
	}

	public int getFcLcbStart42() {
		return fcLcb.getStart(42);
	}

	public int getFcLcbStart43() {
		return fcLcb.getStart(43);
	}

	public int getFcLcbStart22() {
		return fcLcb.getStart(22);
	}

	public int getFcLcbStart23() {
		return fcLcb.getStart(23);
	}

	public int getFcLcbStart46() {
		return fcLcb.getStart(46);
	}

	public int getFcLcbStart47() {
		return fcLcb.getStart(47);
	}

	public int getFcLcbStart2() {
		return fcLcb.getStart(2);
	}

	public int getFcLcbStart3() {
		return fcLcb.getStart(3);
	}

	public int getFcLcbStart6() {
		return fcLcb.getStart(6);
	}

	public int getFcLcbStart40() {
		return fcLcb.getStart(40);
	}

	public int getFcLcbStart74() {
		return fcLcb.getStart(74);
	}

	public int getFcLcbStart37() {
		return fcLcb.getStart(37);
	}

	public int getFcLcbStart21() {
		return fcLcb.getStart(21);
	}

	public int getFcLcbStart15() {
		return fcLcb.getStart(15);
	}

	public int getFcLcbEnd50() {
		return fcLcb.getEnd(50);
	}

	public int getFcLcbEnd56() {
		return fcLcb.getEnd(56);
	}

	public int getFcLcbEnd75() {
		return fcLcb.getEnd(75);
	}

	public int getFcLcbEnd73() {
		return fcLcb.getEnd(73);
	}

	public int getFcLcbEnd4() {
		return fcLcb.getEnd(4);
	}

	public int getFcLcbEnd5() {
		return fcLcb.getEnd(5);
	}

	public int getFcLcbEnd42() {
		return fcLcb.getEnd(42);
	}

	public int getFcLcbEnd43() {
		return fcLcb.getEnd(43);
	}

	public int getFcLcbEnd22() {
		return fcLcb.getEnd(22);
	}

	public int getFcLcbEnd23() {
		return fcLcb.getEnd(23);
	}

	public int getFcLcbEnd46() {
		return fcLcb.getEnd(46);
	}

	public int getFcLcbEnd47() {
		return fcLcb.getEnd(47);
	}

	public int getFcLcbEnd2() {
		return fcLcb.getEnd(2);
	}

	public int getFcLcbEnd3() {
		return fcLcb.getEnd(3);
	}

	public int getFcLcbEnd6() {
		return fcLcb.getEnd(6);
	}

	public int getFcLcbEnd40() {
		return fcLcb.getEnd(40);
	}

	public int getFcLcbEnd37() {
		return fcLcb.getEnd(37);
	}

	public int getFcLcbEnd21() {
		return fcLcb.getEnd(21);
	}

	public int getFcLcbStart11() {
		return fcLcb.getStart(11);
	}

	public int getFcLcbEnd11() {
		return fcLcb.getEnd(11);
	}

	public void setFcLcbStart36(int value) {
		// Start setters for single entries; a new value takes effect only on the next write.
		fcLcb.setStart(36, value);
	}

	public void setFcLcbStart24(int value) {
		fcLcb.setStart(24, value);
	}

	public void setFcLcbStart73(int plcfmcr) {
		fcLcb.setStart(73, plcfmcr);
	}

	public void setFcLcbStart32(int SttbfFfnStart) {
		fcLcb.setStart(32, SttbfFfnStart);
	}

	public void setFcLcbStart51(int styleStart) {
		fcLcb.setStart(51, styleStart);
	}

	public void setFcLcbStart30(int w6) {
		fcLcb.setStart(30, w6);
	}

	public void setFcLcbStart4(int start) {
		fcLcb.setStart(4, start);
	}

	public void setFcLcbStart5(int plcfsed) {
		fcLcb.setStart(5, plcfsed);
	}

	public void setFcLcbStart42(int word6) {
		fcLcb.setStart(42, word6);
	}

	public void setFcLcbStart43(int word6) {
		fcLcb.setStart(43, word6);
	}

	public void setFcLcbStart22(int word6) {
		fcLcb.setStart(22, word6);
	}

	public void setFcLcbStart23(int word6) {
		fcLcb.setStart(23, word6);
	}

	public void setFcLcbStart86(int fcGrpAtnStart) {
		fcLcb.setStart(86, fcGrpAtnStart);
	}

	public void setFcLcbStart46(int fcListMergeTableStart) {
		fcLcb.setStart(46, fcListMergeTableStart);
	}

	public void setFcLcbStart47(int fcListAbstractTableStart) {
		fcLcb.setStart(47, fcListAbstractTableStart);
	}

	public void setFcLcbStart19(int start) {
		fcLcb.setStart(19, start);
	}

	public void setFcLcbStart48(int start) {
		fcLcb.setStart(48, start);
	}

	public void setFcLcbStart18(int start) {
		fcLcb.setStart(18, start);
	}

	public void setFcLcbStart17(int start) {
		fcLcb.setStart(17, start);
	}

	public void setFcLcbStart16(int start) {
		fcLcb.setStart(16, start);
	}

	public void setFcLcbStart2(int start) {
		fcLcb.setStart(2, start);
	}

	public void setFcLcbStart3(int start) {
		fcLcb.setStart(3, start);
	}

	public void setFcLcbStart6(int start) {
		fcLcb.setStart(6, start);
	}

	public void setFcLcbStart40(int start) {
		fcLcb.setStart(40, start);
	}

	public void setFcLcbStart50(int styleStartEnd) {
		fcLcb.setStart(50, styleStartEnd);
	}

	public void setFcLcbStart56(int start) {
		fcLcb.setStart(56, start);
	}

	public void setFcLcbStart75(int start) {
		fcLcb.setStart(75, start);
	}

	public void setFcLcbStart74(int start) {
		fcLcb.setStart(74, start);
	}

	public void setFcLcbStart94(int start) {
		fcLcb.setStart(94, start);
	}

	public void setFcLcbStart91(int start) {
		fcLcb.setStart(91, start);
	}

	public void setFcLcbStart37(int start) {
		fcLcb.setStart(37, start);
	}

	public void setFcLcbStart21(int start) {
		fcLcb.setStart(21, start);
	}

	public void setFcLcbStart15(int start) {
		fcLcb.setStart(15, start);
	}

	public void setFcLcbEnd36Value(int value) {
		// End setters for single entries; the Value suffix here and on setFcLcbEnd4Value changes
		// nothing about what they do.
		fcLcb.setEnd(36, value);
	}

	public void setFcLcbEnd24(int i) {
		// always stores 2, the argument is ignored
		fcLcb.setEnd(24, 2);
	}

	public void setFcLcbEnd73(int plcfmcr) {
		fcLcb.setEnd(73, plcfmcr);
	}

	public void setFcLcbEnd32(int SttbfFfnEnd) {
		fcLcb.setEnd(32, SttbfFfnEnd);
	}

	public void setFcLcbEnd51(int styleend) {
		fcLcb.setEnd(51, styleend);
	}

	public void setFcLcbEnd30(int w6) {
		fcLcb.setEnd(30, w6);
	}

	public void setFcLcbEnd4Value(int end) {
		fcLcb.setEnd(4, end);
	}

	public void setFcLcbEnd5(int plcfsed) {
		fcLcb.setEnd(5, plcfsed);
	}

	public void setFcLcbEnd42(int word6) {
		fcLcb.setEnd(42, word6);
	}

	public void setFcLcbEnd43(int word6) {
		fcLcb.setEnd(43, word6);
	}

	public void setFcLcbEnd22(int word6) {
		fcLcb.setEnd(22, word6);
	}

	public void setFcLcbEnd23(int word6) {
		fcLcb.setEnd(23, word6);
	}

	public void setFcLcbEnd86(int end) {
		fcLcb.setEnd(86, end);
	}

	public void setFcLcbEnd46(int value) {
		fcLcb.setEnd(46, value);
	}

	public void setFcLcbEnd47(int value) {
		fcLcb.setEnd(47, value);
	}

	public void setFcLcbEnd19(int end) {
		fcLcb.setEnd(19, end);
	}

	public void setFcLcbEnd48(int end) {
		fcLcb.setEnd(48, end);
	}

	public void setFcLcbEnd18(int end) {
		fcLcb.setEnd(18, end);
	}

	public void setFcLcbEnd17(int end) {
		fcLcb.setEnd(17, end);
	}

	public void setFcLcbEnd16(int end) {
		fcLcb.setEnd(16, end);
	}

	public void setFcLcbEnd2(int end) {
		fcLcb.setEnd(2, end);
	}

	public void setFcLcbEnd3(int end) {
		fcLcb.setEnd(3, end);
	}

	public void setFcLcbEnd6(int end) {
		fcLcb.setEnd(6, end);
	}

	public void setFcLcbEnd40(int end) {
		fcLcb.setEnd(40, end);
	}

	public void setFcLcbEnd50(int styleStartEnd) {
		fcLcb.setEnd(50, styleStartEnd);
	}

	public void setFcLcbEnd56(int end) {
		fcLcb.setEnd(56, end);
	}

	public void setFcLcbEnd75(int end) {
		fcLcb.setEnd(75, end);
	}

	public void setFcLcbEnd74(int end) {
		fcLcb.setEnd(74, end);
	}

	public void setFcLcbEnd94(int end) {
		fcLcb.setEnd(94, end);
	}

	public void setFcLcbEnd91(int end) {
		fcLcb.setEnd(91, end);
	}

	public void setFcLcbEnd37(int end) {
		fcLcb.setEnd(37, end);
	}

	public void setFcLcbEnd21(int end) {
		fcLcb.setEnd(21, end);
	}

	public void setFcLcbEnd15(int end) {
		fcLcb.setEnd(15, end);
	}

	public int getFcLcbEnd15() {
		return fcLcb.getEnd(15);
	}

	public void setFcLcbStart11(int fcLcb) {
		// The parameter named fcLcb hides the field, so this. is needed to reach the pair map; the
		// same holds in setFcLcbEnd11.
		this.fcLcb.setStart(11, fcLcb);
	}

	public void setFcLcbEnd11(int fcLcb) {
		this.fcLcb.setEnd(11, fcLcb);
	}
}
