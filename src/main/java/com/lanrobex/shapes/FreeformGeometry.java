/*
 * Shape geometry whose bounds and path coordinates are expressions over named values. Builder
 * collects PathWrappers holding CommandWrappers, and build adds a default 0,0,w,h rectangle.
 * computeGuides refills valueMap with w and h, then with every adjust formula and every other
 * formula, in list order. getPaths and getBounds evaluate the stored expressions against that map,
 * so they need computeGuides to have run. copy produces a deep copy of the map, the lists, the
 * wrappers and their expressions.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class FreeformGeometry extends ShapeGeometry2 {
	
	/**
	 * Names mapped to numbers; computeGuides rebuilds it, and every expression is evaluated
	 * against it.
	 */
	private Map<String,Double> valueMap;
	/**
	 * Formulas evaluated after the adjust formulas, each storing its result under its own name.
	 */
	private List<Formula> formulaList;
	/**
	 * Formulas evaluated first after w and h, so the later formulaList entries can refer to their
	 * names.
	 */
	private List<Formula> adjustList;
	/**
	 * Four expressions that getBounds evaluates; build sets a default when none is present.
	 */
	private RectangleWrapper retangleWrapper;
	/**
	 * Paths in the order they were finished; getPaths emits them in this order.
	 */
	private List<PathWrapper> pathList;
	/**
	 * Coordinate size passed from the builder; this class only stores it and returns it through
	 * the getters.
	 */
	private double coordsizeWidth;
	private double coordsizeHeight;
	
	public FreeformGeometry() {
		valueMap = new HashMap<String,Double>();
		formulaList= new ArrayList<Formula>();
		adjustList= new ArrayList<Formula>();
		pathList = new ArrayList<PathWrapper>();
	}
	
	/**
	 * Fluent builder: startPath must be called before any path setter or command method, because
	 * pathWrapper starts null and those methods dereference it.
	 */
	public static final class Builder {
		private PathWrapper pathWrapper;
		/**
		 * The builder fills this one instance, and build returns it.
		 */
		private FreeformGeometry ffg = new FreeformGeometry();
		private double coordWidth, coordHeight;

		public Builder() {
		}
		
		public Builder setCoordSize(double width, double height) {
			this.coordWidth = width;
			this.coordHeight = height;
			return this;
		}

		/**
		 * The open path is moved into the list only when the next path starts or build runs. For
		 * example, startPath, lineTo, startPath, close, build yields two paths: the first holding
		 * the LineTo and the second holding the Close.
		 */
		public Builder startPath() {
			if(pathWrapper != null) {
				ffg.pathList.add(this.pathWrapper);
			}
			pathWrapper = new PathWrapper();
			return this;
		}

		public Builder setPathWidth(double width){
			pathWrapper.pathWidth = width;
			return this;
		}
		
		public Builder setPathHeight(double height){
			pathWrapper.pathHeight = height;
			return this;
		}
		
		public Builder setStroke(boolean stroke){
			pathWrapper.stroke = stroke;
			return this;
		}
		
		public Builder setFill(ShapePath.FillType fill){
			pathWrapper.fill= fill;
			return this;
		}
		
		public Builder moveTo(CopyableExpression x, CopyableExpression y) {
			pathWrapper.commandWrapperList.add(new MoveToCommandWrapper(x, y));
			return this;
		}

		public Builder close() {
			pathWrapper.commandWrapperList.add(new CloseCommandWrapper());
			return this;
		}

		public Builder lineTo(CopyableExpression x, CopyableExpression y) {
			pathWrapper.commandWrapperList.add(new LineToCommandWrapper(x, y));
			return this;
		}

		public Builder rectArcTo(CopyableExpression xr, CopyableExpression yr, CopyableExpression wr, CopyableExpression hr,CopyableExpression stAng, CopyableExpression swAng) {
			pathWrapper.commandWrapperList.add(new RectArcToCommandWrapper(xr,yr,wr,hr,stAng,swAng));
			return this;
		}

		public Builder quadBezTo(CopyableExpression x1, CopyableExpression y1, CopyableExpression x2, CopyableExpression y2) {
			pathWrapper.commandWrapperList.add(new QuadBezToCommandWrapper(x1,y1,x2,y2));
			return this;
		}
		
		public Builder cubicBezTo(CopyableExpression xp1, CopyableExpression yp1, CopyableExpression xp2, CopyableExpression yp2, CopyableExpression xp3, CopyableExpression yp3) {
			pathWrapper.commandWrapperList.add(new CubicBezToCommandWrapper(xp1,yp1,xp2,yp2,xp3,yp3));
			return this;
		}

		// add non-null rectangle to FreeformGeometry
		public FreeformGeometry build() {
			// The default rectangle runs from (0,0) to the current "w" and "h" values, so the
			// bounds follow whatever size computeGuides put into valueMap.
			if (ffg.retangleWrapper == null) {
				RectangleWrapper rw = new RectangleWrapper();
				rw.left = new ConstantExpression(0);
				rw.top = new ConstantExpression(0);
				rw.right = new VariableExpression("w");
				rw.bottom = new VariableExpression("h");
				ffg.setRectangle(rw);
			}
			// The last path is never flushed by startPath, so it is added here.
			if(pathWrapper != null) {
				ffg.pathList.add(this.pathWrapper);
			}
			ffg.coordsizeHeight = this.coordHeight;
			ffg.coordsizeWidth= this.coordWidth;
			return ffg;
		}
	}
	
	
	
	//*****************************************
	abstract static class CommandWrapper {
		/**
		 * The private constructor means only classes nested in FreeformGeometry can extend this
		 * wrapper.
		 */
		private CommandWrapper() {
		}
		/**
		 * Implementations evaluate their stored expressions against values and wrap the numbers in
		 * a concrete path command; a name missing from the map makes VariableExpression's lookup
		 * fail.
		 */
		public abstract ShapePathCommand toCommand(Map<String, Double> values);

		// This returns CommandWrapper, not the concrete type.
		public abstract CommandWrapper copy() throws CloneNotSupportedException;

		@Override
		public Object clone() throws CloneNotSupportedException {
			// clone forwards to copy, which is how PathWrapper.copy deep-copies each command in
			// its list.
			return copy();
		}
	}
	
	/**
	 * Named expression; the name is the key its result is stored under in valueMap.
	 */
	static final class Formula {
		String name;
		BaseExpression expression;

		private Formula(String n, BaseExpression exp) {
			name = n;
			expression = exp;
		}
		
		protected Formula copy() throws CloneNotSupportedException 
		{
			// The expression is duplicated and the name is placed in a new String object, so the
			// copy shares neither field's object with the original.
			Formula result = new Formula(new String(this.name), this.expression.duplicate());
	        
	        return result;
		}
		

		@Override
		public String toString()
		{
			StringBuilder sb = new StringBuilder();
			sb.append("Fmla: [");
			sb.append("name=").append(this.name)
				.append(", exp=").append(this.expression);
			sb.append("]");
			return sb.toString();
		}
		
    	@Override
    	protected Object clone() throws CloneNotSupportedException 
    	{
    		// FreeformGeometry.copy clones every formula through this method.
    		return this.copy();
    	}
	}

	static final class MoveToCommandWrapper extends CommandWrapper {
		private CopyableExpression x;
		private CopyableExpression y;
		
		public MoveToCommandWrapper(CopyableExpression px, CopyableExpression py) {
			x = px;
			y = py;
		}

		@Override
		public ShapePathCommand toCommand(Map<String, Double> values) {
			// Evaluates x and y against the current map; the resulting MoveTo holds plain numbers
			// and does not follow later map changes.
			return new MoveTo(x.evaluate(values), y.evaluate(values));
		}
		
		@Override
		public String toString()
		{
			StringBuilder sb = new StringBuilder();
			sb.append("MoveToCommandWrapper: [");
			sb.append("x=").append(this.x).append(", y=").append(this.y);
			sb.append("]");
			return sb.toString();
		}

		@Override
		public CommandWrapper copy() throws CloneNotSupportedException {
			// Null coordinates stay null in the copy; every other coordinate is copied through
			// CopyableExpression.copy.
			return new MoveToCommandWrapper(this.x == null ? null :
	            (CopyableExpression) this.x.copy(), this.y == null ? null :
	            (CopyableExpression) this.y.copy());
		}
	}

	/**
	 * Holds no expressions, so copying it just creates a new instance and toCommand needs no
	 * values.
	 */
	static final class CloseCommandWrapper 
		extends CommandWrapper 
	{
		private CloseCommandWrapper() {
		}
	    
	    @Override
	    public CommandWrapper copy() throws CloneNotSupportedException {
	        return new CloseCommandWrapper();
	    }

		@Override
		public ShapePathCommand toCommand(Map<String, Double> values) {
			return new ClosePath();
		}
		
		@Override
		public String toString()
		{
			StringBuilder sb = new StringBuilder();
			sb.append("CloseCommandWrapper: []");
			return sb.toString();
		}
	}

	static final class LineToCommandWrapper 
		extends CommandWrapper 
	{
		private CopyableExpression x;
		private CopyableExpression y;

		public LineToCommandWrapper(CopyableExpression px, CopyableExpression py) {
			x = px;
			y = py;
		}
		
		@Override
		public CommandWrapper copy() throws CloneNotSupportedException {
			// Same null-preserving deep copy as MoveToCommandWrapper.copy.
			return new LineToCommandWrapper(this.x == null ? null :
	            (CopyableExpression) this.x.copy(), this.y == null ? null :
	            (CopyableExpression) this.y.copy());
		}

		@Override
		public ShapePathCommand toCommand(Map<String, Double> values) {
			// A LineTo to the evaluated point; like all wrappers it is rebuilt on every getPaths
			// call.
			return new LineTo(this.x.evaluate(values), y.evaluate(values));
		}
		@Override
		public String toString()
		{
			StringBuilder sb = new StringBuilder();
			sb.append("LineToCommandWrapper: [");
			sb.append("x=").append(this.x).append(", y=").append(this.y);
			sb.append("]");
			return sb.toString();
		}
	}

	/**
	 * Holds three points, passed to CubicBezToCommand2 in the order x1, y1, x2, y2, x3, y3.
	 */
	static final class CubicBezToCommandWrapper extends CommandWrapper {
		private CopyableExpression x1;
		private CopyableExpression y1;
		private CopyableExpression x2;
		private CopyableExpression y2;
		private CopyableExpression x3;
		private CopyableExpression y3;

		public CubicBezToCommandWrapper(CopyableExpression x1, CopyableExpression y1, CopyableExpression x2, CopyableExpression y2, CopyableExpression x3,
				CopyableExpression y3) {
			this.x1 = x1;
			this.y1 = y1;
			this.x2 = x2;
			this.y2 = y2;
			this.x3 = x3;
			this.y3 = y3;
		}

		@Override
		public ShapePathCommand toCommand(Map<String, Double> values) {
			return new CubicBezToCommand2(x1.evaluate(values), y1
					.evaluate(values), x2.evaluate(values), y2.evaluate(values), x3.evaluate(values), y3.evaluate(values));
		}
		@Override
		public String toString()
		{
			StringBuilder sb = new StringBuilder();
			sb.append("CubicBezToCommandWrapper: [");
			sb.append("x1=").append(this.x1).append(", y1=").append(this.y1);
			sb.append(", x2=").append(this.x2).append(", y2=").append(this.y2);
			sb.append(", x3=").append(this.x3).append(", y3=").append(this.y3);
			sb.append("]");
			return sb.toString();
		}

		@Override
		public CommandWrapper copy() throws CloneNotSupportedException {
			// Each of the six expressions is copied on its own; any that is null stays null.
			return new CubicBezToCommandWrapper(this.x1 == null ? null :
	            (CopyableExpression) this.x1.copy(), this.y1 == null ? null :
		            (CopyableExpression) this.y1.copy(), this.x2 == null ? null :
		            (CopyableExpression) this.x2.copy(), this.y2 == null ? null :
			            (CopyableExpression) this.y2.copy(), this.x3 == null ? null :
				            (CopyableExpression) this.x3.copy(), this.y3 == null ? null :
					            (CopyableExpression) this.y3.copy());
		}
	}

	/**
	 * Holds six expressions passed unchanged, in constructor order, to RectArcToCommand.
	 */
	static final class RectArcToCommandWrapper extends CommandWrapper {
		private CopyableExpression xRadius;
		private CopyableExpression yRadius;
		private CopyableExpression width;
		private CopyableExpression height;
		private CopyableExpression startAngle;
		private CopyableExpression swingAngle;
		
		public RectArcToCommandWrapper(CopyableExpression xr, CopyableExpression yr, CopyableExpression wr, CopyableExpression hr, CopyableExpression stAng, CopyableExpression swAng) {
			xRadius = xr;
			yRadius = yr;
			width = wr;
			height = hr;
			startAngle = stAng;
			swingAngle = swAng;
		}

		@Override
		public ShapePathCommand toCommand(Map<String, Double> eval) {
			// Java evaluates the arguments left to right, so the first expression that fails to
			// evaluate stops the rest from being evaluated.
			return new RectArcToCommand(xRadius.evaluate(eval),
					yRadius.evaluate(eval),
					width.evaluate(eval),
					height.evaluate(eval),
					startAngle.evaluate(eval),
					swingAngle.evaluate(eval));
		}
		
		@Override
		public String toString()
		{
			StringBuilder sb = new StringBuilder();
			sb.append("RectArcToCommandWrapper: [");
			sb.append("xR=").append(this.xRadius).append(", ").append("yR=").append(this.yRadius);
			sb.append(", ").append("wR=").append(this.width).append(", ").append("hR=").append(this.height);
			sb.append(", ").append("stAng=").append(this.startAngle).append(", ").append("swAng=").append(this.swingAngle);
			sb.append("]");
			return sb.toString();
		}

		@Override
		public CommandWrapper copy() throws CloneNotSupportedException {
			return new RectArcToCommandWrapper(this.xRadius == null ? null :
	            (CopyableExpression) this.xRadius.copy(), this.yRadius == null ? null :
		            (CopyableExpression) this.yRadius.copy(), this.width == null ? null :
		            (CopyableExpression) this.width.copy(), this.height == null ? null :
			            (CopyableExpression) this.height.copy(), this.startAngle == null ? null :
				            (CopyableExpression) this.startAngle.copy(), this.swingAngle == null ? null :
					            (CopyableExpression) this.swingAngle.copy());
		}
	}
	
	/**
	 * Holds two points, passed to ShapePathQuadBezTo in the order x1, y1, x2, y2.
	 */
	static final class QuadBezToCommandWrapper extends CommandWrapper {
		private CopyableExpression x1;
		private CopyableExpression y1;
		private CopyableExpression x2;
		private CopyableExpression y2;

		public QuadBezToCommandWrapper(CopyableExpression x1, CopyableExpression y1, CopyableExpression x2, CopyableExpression y2) {
			this.x1 = x1;
			this.y1 = y1;
			this.x2 = x2;
			this.y2 = y2;
		}

		@Override
		public ShapePathCommand toCommand(Map<String, Double> values) {
			return new ShapePathQuadBezTo(x1.evaluate(values), y1
					.evaluate(values), x2.evaluate(values), y2.evaluate(values));
		}
		@Override
		public String toString()
		{
			StringBuilder sb = new StringBuilder();
			sb.append("QuadBezToCommandWrapper: [");
			sb.append("x1=").append(this.x1).append(", y1=").append(this.y1);
			sb.append(", x2=").append(this.x2).append(", y2=").append(this.y2);
			sb.append("]");
			return sb.toString();
		}

		@Override
		public CommandWrapper copy() throws CloneNotSupportedException {
			// Null-preserving copy of all four coordinates.
			return new QuadBezToCommandWrapper(this.x1 == null ? null :
	            (CopyableExpression) this.x1.copy(), this.y1 == null ? null :
		            (CopyableExpression) this.y1.copy(), this.x2 == null ? null :
		            (CopyableExpression) this.x2.copy(), this.y2 == null ? null :
			            (CopyableExpression) this.y2.copy());
		}
	}
	

	/**
	 * Mutable style settings and an ordered command list; getPaths copies the style onto a new
	 * ShapePath and converts each command. Nothing in the Builder sets extrusionOk, so it keeps
	 * the boolean default false unless it is assigned elsewhere.
	 */
	static final class PathWrapper {

		double pathWidth;
		double pathHeight;
		ShapePath.FillType fill;
		boolean stroke;
		boolean extrusionOk;
		List<CommandWrapper> commandWrapperList;
		
		public PathWrapper(){
			commandWrapperList = new ArrayList<CommandWrapper>();
		}
		
		/**
		 * Clones each command wrapper and keeps null entries as null. If the source list is null,
		 * the copy keeps the empty list its constructor made.
		 */
		public PathWrapper copy() throws CloneNotSupportedException {
	        PathWrapper tmpObject = new PathWrapper();
	        
	        if(this.commandWrapperList != null) {
	            if(this.commandWrapperList.size() != 0) {
	                List<CommandWrapper> tmpList = new ArrayList<CommandWrapper>();
	                for(CommandWrapper elem : this.commandWrapperList){
	                    elem = (elem == null ? null : (CommandWrapper) elem.clone());
	                    tmpList.add(elem);
	                }
	                tmpObject.commandWrapperList = tmpList;
	            }
	            else {
	                tmpObject.commandWrapperList = new ArrayList<CommandWrapper>();
	            }
	        }

	        tmpObject.pathWidth = this.pathWidth;
	        tmpObject.pathHeight = this.pathHeight;
	        tmpObject.fill = this.fill;
	        tmpObject.stroke = this.stroke;
	        tmpObject.extrusionOk = this.extrusionOk;
	        
	        return tmpObject;
		}
		
		@Override
		public Object clone() throws CloneNotSupportedException {
			return this.copy();
		}
		@Override
		public String toString()
		{
			StringBuilder sb = new StringBuilder();
			sb.append("PathWrapper: [");
			sb.append("pathWidth=").append(this.pathWidth).append(", ");
			sb.append("pathHeight=").append(this.pathHeight).append(", ");
			sb.append("fill=").append(this.fill).append(", ");
			sb.append("stroke=").append(this.stroke).append(", ");
			sb.append("extrusionOk=").append(this.extrusionOk).append(", ");
			sb.append("commandWrapperList=").append(this.commandWrapperList);
			sb.append("]");
			return sb.toString();
		}
	}

	/**
	 * Four expressions naming the left, top, right and bottom edges used by getBounds.
	 */
	static final class RectangleWrapper {
		CopyableExpression left;
		CopyableExpression top;
		CopyableExpression right;
		CopyableExpression bottom;
		
		/**
		 * The private constructor means RectangleWrapper objects are created only by code inside
		 * FreeformGeometry, such as the builder.
		 */
		private RectangleWrapper() {
		}
		
	    /**
	     * A null edge stays null; the others are copied through CopyableExpression.copy.
	     */
	    public RectangleWrapper copy() throws CloneNotSupportedException {
	        RectangleWrapper tmpObject = new RectangleWrapper();
	        
	        if(this.left != null) {
	            tmpObject.left = (CopyableExpression) this.left.copy();
	        }
	        if(this.top != null) {
	            tmpObject.top = ((CopyableExpression) this.top.copy());
	        }
	        if(this.right != null) {
	            tmpObject.right = ((CopyableExpression) this.right.copy());
	        }
	        if(this.bottom != null) {
	            tmpObject.bottom = ((CopyableExpression) this.bottom.copy());
	        }

	        return tmpObject;
	    }

	    @Override
	    public String toString()
	    {
	    	StringBuilder sb = new StringBuilder();
	    	sb.append("RetangleWrapper: [");
	    	sb.append("left=").append(this.left).append(", ");
	    	sb.append("top=").append(this.top).append(", ");
	    	sb.append("right=").append(this.right).append(", ");
	    	sb.append("bottom=").append(this.bottom);
	    	sb.append("]");
	    	return sb.toString();
	    }
	    
	    @Override
	    public Object clone() throws CloneNotSupportedException {
	        return this.copy();
	    }
	}

	/**
	 * Evaluates each edge against valueMap and truncates it with an int cast. For example, width
	 * 120.7 and height 80 with the default rectangle give (0, 0, 120, 80). This needs a rectangle
	 * and a prior computeGuides; without "w" or "h" in the map the variable lookup fails.
	 */
	@Override
	public Rect2 getBounds() {
		return new Rect2((int)retangleWrapper.left.evaluate(valueMap),
				(int)retangleWrapper.top.evaluate(this.valueMap),
				(int)retangleWrapper.right.evaluate(this.valueMap),
				(int)retangleWrapper.bottom.evaluate(this.valueMap));
	}

	/**
	 * Builds new ShapePath objects on every call, converting each wrapper with the values from the
	 * last computeGuides run.
	 */
	@Override
	public List<ShapePath> getPaths() {
		List<ShapePath> result = new ArrayList<ShapePath>();
		for(PathWrapper pw : pathList){
			ShapePath shape = new ShapePath();
			shape.width = pw.pathWidth;
			shape.height = pw.pathHeight;
			shape.fill = pw.fill;
			shape.stroke = pw.stroke;
			shape.extrusionOk = pw.extrusionOk;
			for (CommandWrapper wrapper : pw.commandWrapperList) {
				shape.addCommand(wrapper.toCommand(this.valueMap));
			}
			result.add(shape);
		}
		return result;
	}

	/**
	 * Replaces the rectangle used by getBounds; the builder calls this only when none was set.
	 */
	public void setRectangle(RectangleWrapper rc){
		this.retangleWrapper = rc;
	}

	@Override
	protected void computeGuides() {
		// Clearing first drops names left from an earlier run, so only w, h and the current
		// formulas are in the map.
		this.valueMap.clear();
		// w and h go in before any formula because formulas may refer to them.
		this.valueMap.put("w", this.width);
		this.valueMap.put("h", this.height);
		
		try {
			// Each result is stored before the next formula runs. A formula "x" that is
			// VariableExpression("w") gives x = 100 for width 100, and a later formula can read x.
			for(Formula frm: adjustList){
				valueMap.put(frm.name, frm.expression.evaluate(valueMap));
			}
			for(Formula frm: formulaList){
				valueMap.put(frm.name, frm.expression.evaluate(valueMap));
			}
		} catch (Exception ex) {
			// Any evaluation failure is rethrown unchecked, with a message from describe listing
			// the size and all formulas.
			throw new RuntimeException(describe(), ex);
		}
	}

	/**
	 * Produces "[width,height][adjust list][formula list]", with each entry written as
	 * name=expression and separated by semicolons. Here `first` means an entry has already been
	 * written, so no semicolon comes before the first entry. For example:
	 * "[100.0,50.0][a=25000.0;b=w][]".
	 */
	private String describe() {
		StringBuilder s = new StringBuilder();
		s.append("[").append(this.width).append(',').append(this.height)
				.append(']');
		s.append('[');
		boolean first = false;
		for (Formula fmla : adjustList) {
			if (first)
				s.append(';');
			s.append(fmla.name).append('=').append(fmla.expression);
			first = true;
		}
		s.append(']');
		s.append('[');
		first = false;
		for (Formula fmla : formulaList) {
			if (first)
				s.append(';');
			s.append(fmla.name).append('=').append(fmla.expression);
			first = true;
		}
		s.append(']');
		return s.toString();
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("FreeformGeometry: [");
		sb.append("valueMap=").append(this.valueMap).append(", ");
		sb.append("formulaList=").append(this.formulaList).append(", ");
		sb.append("adjustList=").append(this.adjustList).append(", ");
		sb.append("pathWrapper=").append(this.pathList).append(", ");
		sb.append("retangleWrapper=").append(this.retangleWrapper).append(", ");
		sb.append("coorsizeWidth=").append(this.coordsizeWidth).append(", ");
		sb.append("coordSizeHeight=").append(this.coordsizeHeight).append("]");
		return sb.toString();
	}

	public FreeformGeometry copy() throws CloneNotSupportedException {
		// The copy starts with the constructor's empty collections; each block below replaces one
		// of them only when the source field is non-null.
		FreeformGeometry tmpObject = new FreeformGeometry();
		// The size is copied through setSize, so the copy evaluates against the same w and h after
		// its own computeGuides.
		tmpObject.setSize(this.width, this.height);
		tmpObject.coordsizeHeight = this.coordsizeHeight;
		tmpObject.coordsizeWidth = this.coordsizeWidth;
		if (this.valueMap != null) {
			if (this.valueMap.size() != 0) {
				Set<String> keySet = this.valueMap.keySet();
				Map<String, Double> tmpMap = new HashMap<String, Double>();
				Double val = null;
				for (String key : keySet) {
					val = this.valueMap.get(key);
					// Null values are kept; the others are re-boxed from their double values.
					val = ((val == null) ? null : Double.valueOf(val.doubleValue()));
					tmpMap.put(key, val);
				}
				tmpObject.valueMap = tmpMap;
			} else {
				tmpObject.valueMap = new HashMap<String, Double>();
			}
		}
		if (this.formulaList != null) {
			if (this.formulaList.size() != 0) {
				List<Formula> tmpList = new ArrayList<Formula>();
				for (Formula elem : this.formulaList) {
					// Formulas are cloned one by one, so the copy's expressions are separate
					// objects from the original's.
					elem = (elem == null ? null : (Formula) elem.clone());
					tmpList.add(elem);
				}
				tmpObject.formulaList = tmpList;
			} else {
				tmpObject.formulaList = new ArrayList<Formula>();
			}
		}
		if (this.adjustList != null) {
			if (this.adjustList.size() != 0) {
				List<Formula> tmpList = new ArrayList<Formula>();
				for (Formula elem : this.adjustList) {
					elem = (elem == null ? null : (Formula) elem.clone());
					tmpList.add(elem);
				}
				tmpObject.adjustList = tmpList;
			} else {
				tmpObject.adjustList = new ArrayList<Formula>();
			}
		}
		if (this.pathList != null) {
			if (this.pathList.size() != 0) {
				List<PathWrapper> tmpList = new ArrayList<PathWrapper>();
				for (PathWrapper elem : this.pathList) {
					// Each path is deep-copied, command wrappers included.
					elem = (elem == null ? null : (PathWrapper) elem.clone());
					tmpList.add(elem);
				}
				tmpObject.pathList = tmpList;
			} else {
				tmpObject.pathList = new ArrayList<PathWrapper>();
			}
		}
		if (this.retangleWrapper != null) {
			// The rectangle is copied only when present; otherwise the copy's field stays null
			// until build or setRectangle sets it.
			tmpObject.retangleWrapper = ((RectangleWrapper) this.retangleWrapper.clone());
		}

		return tmpObject;
	}

	/**
	 * Returns the coordinate width given to Builder.setCoordSize, or 0 when it was never called.
	 */
	public double getCoordSizeWidth() {
		return this.coordsizeWidth;
	}

	public double getCoordSizeHeight() {
		return this.coordsizeHeight;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// clone returns the same deep copy as copy.
		return this.copy();
	}
}
