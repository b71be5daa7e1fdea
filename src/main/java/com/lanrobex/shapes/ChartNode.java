/*
 * Builder-made chart object with no state of its own: ChartNodeBuilder's createShape supplies the
 * ChartNode instance that the base builder fills in.
 */
package com.lanrobex.shapes;

public class ChartNode extends ChartObject {

	public static final class ChartNodeBuilder extends ChartObject.Builder {
		public ChartNodeBuilder(CompositeKey key, String name) {
			super(key, name);
		}
		
		@Override
		protected final Shape createShape(DocumentContext2 context, CompositeKey guid,
				String uri) {
			return new ChartNode(context, guid, uri);
		}
		
		/**
		 * Calls super.buildWithStyle directly, because this class's override of buildWithStyle
		 * routes back here and would recurse.
		 */
		public final ChartNode buildChartNode(DocumentContext2 context) {
			return (ChartNode) super.buildWithStyle(context);
		}
		
		@Override
		public final ChartObject buildWithStyle(DocumentContext2 context) {
			return buildChartNode(context);
		}
		
	}

	
	public ChartNode(DocumentContext2 context, CompositeKey guid, String uri) {
		super(context, guid, uri);
	}
}
