package com.lanrobex.shapes;

/**
 * Connector rule record (0xF012) of a drawing's solver container: which shapes a connector joins,
 * and at which connection sites.
 */
public final class ConnectorRule extends Record2 {
	private int ruleId;
	private int startShapeId;
	private int endShapeId;
	private int connectorId;
	private int startSite;
	private int endSite;

	@Override
	public final int read(byte[] data, int offset, RecordFactory factory) {
		int size = super.read(data, offset, factory);
		int p = offset + 8;
		ruleId = ByteUtil.readInt(data, p);
		startShapeId = ByteUtil.readInt(data, p + 4);
		endShapeId = ByteUtil.readInt(data, p + 8);
		connectorId = ByteUtil.readInt(data, p + 12);
		startSite = ByteUtil.readInt(data, p + 16);
		endSite = ByteUtil.readInt(data, p + 20);
		return size;
	}

	public final int getConnectorId() {
		return connectorId;
	}

	public final int getStartShapeId() {
		return startShapeId;
	}

	public final int getStartSite() {
		return startSite;
	}

	public final int getEndShapeId() {
		return endShapeId;
	}

	public final int getEndSite() {
		return endSite;
	}
}
