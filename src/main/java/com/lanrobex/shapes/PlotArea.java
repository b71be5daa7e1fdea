/*
 * Gathers everything inside a chart's plot area: an optional layout, chart groups of sixteen
 * kinds, axes of four kinds, and an optional data table, shape properties and extension list.
 * createChild compares the child name against its 24 accepted names in turn, then creates, stores
 * and returns a handler for the first match. Chart groups and axes are appended to per-kind lists,
 * while the other four children each fill one field. No attributes are read.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class PlotArea extends ElementHandler {
	/**
	 * Single-valued, so a second layout element replaces this one.
	 */
	public LayoutHandler layout;
	/**
	 * There is one list per chart kind. A plot area with one bar chart and one line chart ends
	 * with one entry in barCharts and one in lineCharts, and every other chart list stays empty.
	 */
	public List<AreaChart> areaCharts = new ArrayList<AreaChart>();
	public List<Area3DChart> area3DCharts = new ArrayList<Area3DChart>();
	public List<LineChart> lineCharts = new ArrayList<LineChart>();
	public List<Line3DChart> line3DCharts = new ArrayList<Line3DChart>();
	public List<StockChart> stockCharts = new ArrayList<StockChart>();
	public List<RadarChart> radarCharts = new ArrayList<RadarChart>();
	public List<ScatterChart> scatterCharts = new ArrayList<ScatterChart>();
	public List<PieChart> pieCharts = new ArrayList<PieChart>();
	public List<Pie3DChart> pie3DCharts = new ArrayList<Pie3DChart>();
	public List<DoughnutChart> doughnutCharts = new ArrayList<DoughnutChart>();
	public List<BarChart> barCharts = new ArrayList<BarChart>();
	public List<Bar3DChart> bar3DCharts = new ArrayList<Bar3DChart>();
	public List<OfPieChart> ofPieCharts = new ArrayList<OfPieChart>();
	public List<SurfaceChart> surfaceCharts = new ArrayList<SurfaceChart>();
	public List<Surface3DChart> surface3DCharts = new ArrayList<Surface3DChart>();
	public List<BubbleChart> bubbleCharts = new ArrayList<BubbleChart>();
	/**
	 * Axes are kept per kind as well. Chart groups hold their axis ids in their own lists, as
	 * RadarChart and ScatterChart do, and nothing in this class links an axis to a group.
	 */
	public List<ValAx> valueAxes = new ArrayList<ValAx>();
	public List<CatAx> categoryAxes = new ArrayList<CatAx>();
	public List<DateAxis> dateAxes = new ArrayList<DateAxis>();
	public List<SerAx> seriesAxes = new ArrayList<SerAx>();
	/**
	 * These three stay null unless their child appears, and a repeat overwrites the earlier
	 * handler.
	 */
	public DataTable dataTable;
	public DmlShapeProperties shapeProperties;
	public ExtensionList extensionList;

	@Override
	public final void readAttributes( Attributes attributes )	throws SAXException {
	}

	@Override
	public final ElementHandler createChild( String localname )	{
		// Only the local name is compared, exactly and case-sensitively, so the element's
		// namespace plays no part here. A name may be tested against up to 24 literals before it
		// is accepted or rejected.
		if( "layout".equals(localname) )	{
			layout = new LayoutHandler();
			return layout;
		}else
			if( "areaChart".equals(localname) )	{
				AreaChart t = new AreaChart();
				areaCharts.add(t);
				return t;
			}else
				if( "area3DChart".equals(localname) )	{
					Area3DChart t = new Area3DChart();
					area3DCharts.add(t);
					return t;
				}else
					if( "lineChart".equals(localname) )	{
						LineChart t = new LineChart();
						lineCharts.add(t);
						return t;
					}else
						if( "line3DChart".equals(localname) )	{
							Line3DChart t = new Line3DChart();
							line3DCharts.add(t);
							return t;
						}else
							if( "stockChart".equals(localname) )	{
								StockChart t = new StockChart();
								stockCharts.add(t);
								return t;
							}else
								if( "radarChart".equals(localname) )	{
									RadarChart t = new RadarChart();
									radarCharts.add(t);
									return t;
								}else
									if( "scatterChart".equals(localname) )	{
										ScatterChart t = new ScatterChart();
										scatterCharts.add(t);
										return t;
									}else
										if( "pieChart".equals(localname) )	{
											PieChart t = new PieChart();
											pieCharts.add(t);
											return t;
										}else
											if( "pie3DChart".equals(localname) )	{
												Pie3DChart t = new Pie3DChart();
												pie3DCharts.add(t);
												return t;
											}else
												if( "doughnutChart".equals(localname) )	{
													DoughnutChart t = new DoughnutChart();
													doughnutCharts.add(t);
													return t;
												}else
													if( "barChart".equals(localname) )	{
														BarChart t = new BarChart();
														barCharts.add(t);
														return t;
													}else
														if( "bar3DChart".equals(localname) )	{
															Bar3DChart t = new Bar3DChart();
															bar3DCharts.add(t);
															return t;
														}else
															if( "ofPieChart".equals(localname) )	{
																OfPieChart t = new OfPieChart();
																ofPieCharts.add(t);
																return t;
															}else
																if( "surfaceChart".equals(localname) )	{
																	SurfaceChart t = new SurfaceChart();
																	surfaceCharts.add(t);
																	return t;
																}else
																	if( "surface3DChart".equals(localname) )	{
																		Surface3DChart t = new Surface3DChart();
																		surface3DCharts.add(t);
																		return t;
																	}else
																		if( "bubbleChart".equals(localname) )	{
																			BubbleChart t = new BubbleChart();
																			bubbleCharts.add(t);
																			return t;
																		}else
																			if( "valAx".equals(localname) )	{
																				ValAx t = new ValAx();
																				valueAxes.add(t);
																				return t;
																			}else
																				if( "catAx".equals(localname) )	{
																					CatAx t = new CatAx();
																					categoryAxes.add(t);
																					return t;
																				}else
																					if( "dateAx".equals(localname) )	{
																						DateAxis t = new DateAxis();
																						dateAxes.add(t);
																						return t;
																					}else
																						if( "serAx".equals(localname) )	{
																							SerAx t = new SerAx();
																							seriesAxes.add(t);
																							return t;
																						}else
																							if( "dTable".equals(localname) )	{
																								dataTable = new DataTable();
																								return dataTable;
																							}else
																								if( "spPr".equals(localname) )	{
																									shapeProperties = new DmlShapeProperties();
																									return shapeProperties;
																								}else
																									if( "extLst".equals(localname) )	{
																										extensionList = new ExtensionList();
																										return extensionList;
																									}else	{
																										// Reached by any other name, including ser, which
																										// this class does not accept directly even though
																										// the chart group handlers do.
																										throw new RuntimeException( "Element 'CT_PlotArea' sholdn't have child element '" + localname + "'!" );
																									}
	}	
}
