/*
 * Renders a 3-D bar chart with OpenGL ES and exposes the sizes it derives as metrics the bar scene
 * reads. The constructor turns the chart's gap percentages into ratios and counts series and
 * categories. onSurfaceChanged sizes each bar slot from the viewport, sets a perspective camera
 * that fits the scene depth, and rebuilds the scene. onDrawFrame only clears and draws that scene,
 * so it depends on onSurfaceChanged having run first.
 */
package com.lanrobex.shapes;

import android.opengl.GLU;

import javax.annotation.Nonnegative;
import javax.microedition.khronos.opengles.GL10;

public final class ChartGlRenderer extends ShapeMetrics implements BarChartStyle, BarMetrics{
    
    private Bar3DChart2 chart;
    private ChartData camera;
    private int viewWidth;
    private int viewHeight;
    // Pixel dimensions of the scene
    private float viewportWidth;
    private float viewportHeight;
    private float sceneDepth;
    private float unitSize;
    /**
     * Width of a single bar in pixels, derived from the unit size and the scale.
     */
    private float barPixelWidth;
    private float gapWidthRatio;
    private float gapDepthRatio;
    private BarChartNode scene;
    private int seriesCount;
    private int categoryCount;

    public ChartGlRenderer(Bar3DChart2 shape, ChartBase chart) {
        super(shape);
        this.chart = shape;
        // This renderer is passed twice so the holder can read the metric getters below, which
        // stay zero until onSurfaceChanged fills them.
        this.camera = new Bar3DChartHolder(chart, this, this);
        // Percentages become ratios: the default 150 gives 1.5.
        this.gapDepthRatio = this.chart.getGapDepth() / 100f;
        this.gapWidthRatio = this.chart.getGapWidth() / 100f;
        
        SeriesCollection s = this.chart.getSeries();
        this.seriesCount = s.series.size();
        this.categoryCount = s.getLabels().length;
    }


    @Override
    public final void onSurfaceCreated(GL10 gl) {
        
        // Set the background color to white ( rgba ).
        gl.glClearColor(1,1,1, .0f);  
        
        // M 设置着色模型
        // M 如果用GL_FLAT，显示的立方体的六个面都会是单色。为了更加真实，设置为GL_SMOOTH
        gl.glShadeModel(GL10.GL_SMOOTH);
        
        // M 设置深度缓存
        // M 深度缓存用于3D场景物体遮挡关系的判断。OpenGL ES把深度值全部设置为1，表示无限远
        gl.glClearDepthf(1.0f);
        
        // Disable blending.
        gl.glDisable(GL10.GL_BLEND);
        
        // M 启动深度测试
        // M OpenGL ES将会比较进入的片段的深度值与对应帧缓冲区的GL_DEPTH_BUFFER_BIT
        gl.glEnable(GL10.GL_DEPTH_TEST);
        // M 深度测试比较函数：入射小于等于当前 GL_LEQUAL
        gl.glDepthFunc(GL10.GL_LEQUAL);

        // M 设置透视矫正
        gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_DONT_CARE);
    }


    @Override
    public final void onSurfaceChanged(GL10 gl, int width, int height) {
        this.viewWidth = width;
        this.viewHeight = height;

        BarDirection dir = chart.getBarDirection();
        BarGrouping2 grouping = chart.getGrouping();

       this.viewportWidth = width;
       this.viewportHeight = height;
       
       if(dir == BarDirection.Column) {
           // Column charts split the width among categories, others the height. With zero
           // categories the float division gives infinity rather than throwing.
           unitSize = viewportWidth / categoryCount;
       } else {
           unitSize = viewportHeight / categoryCount;
       }
       
       // Standard and stacked groupings size a slot as one bar plus its gap; other groupings use
       // one bar per series plus the gap. Example: width 800, 4 categories, 3 clustered series and
       // ratio 1.5 give 200 / 4.5 ≈ 44.4.
       if(grouping == BarGrouping2.Standard || grouping == BarGrouping2.Stacked || grouping == BarGrouping2.PercentStacked) {
           unitSize /= 1.0f + gapWidthRatio;
       } else {
           unitSize /= seriesCount + gapWidthRatio;
       }
       
       barPixelWidth = unitSize * scale;
       
       // Only Standard grouping multiplies depth by the series count: bar 80, 3 series and ratio
       // 1.5 give 80 × 3 × 2.5 = 600. Otherwise 44.4 × 2.5 ≈ 111.
       if(grouping == BarGrouping2.Standard) {
           sceneDepth = barPixelWidth * seriesCount * (1 + gapDepthRatio);
       } else {
           sceneDepth = barPixelWidth * (1 + gapDepthRatio);
       }
        
        // M  设置OpenGL场景的大小
        gl.glViewport(0, 0, viewWidth, viewHeight);

        // M 设置矩阵
        gl.glMatrixMode(GL10.GL_PROJECTION);
        gl.glLoadIdentity();

        // M 计算透视投影的比例
        float fieldOfView = depth;
        
        float centerX = viewWidth / 2.f;
        
        float centerY = viewHeight / 2.f;
        
        // Distance at which the view height exactly fills the field of view: for height 600 and
        // the default 15 degrees, 300 / tan 7.5° ≈ 2279.
        float orbitLength = (float) (centerY / Math.tan(Math.toRadians(fieldOfView / 2f)));
        
        // M 设置透视投影
        GLU.gluPerspective(gl, fieldOfView, (float) width / height, orbitLength - 10, orbitLength + sceneDepth + 10);
        
        // The halved depth setting acts as the vertical field of view in degrees. The clip planes
        // leave 10 units of margin around the span from z = 0 to sceneDepth beyond it, seen
        // head-on from the view centre.
        GLU.gluLookAt(gl, centerX, centerY, orbitLength, 
                          centerX, centerY, 0, 
                          0,       1,       0);
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glLoadIdentity();
        
        
        // Allocate the plotted scene.
        scene = new BarChartNode(camera,chart);
        // A fresh scene and its buffers are made on every surface change, after the metrics above
        // are updated.
        scene.allocateBuffers(gl);
        
    }

    @Override
    public final void onDrawFrame(GL10 gl) {

        // M 清除屏幕和深度缓存
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);

        // Sets the depth for the next clear; the clear above has already run.
        gl.glClearDepthf(1.0f);
  
        // M 重置当前的模型观察矩阵
        gl.glLoadIdentity();
        
        // Draw the plotted scene.
        scene.draw(gl);
        
        // Turn off lighting.
        gl.glDisable(GL10.GL_LIGHTING);
        
    }
    
    @Override
    @Nonnegative
    public final float getViewportWidth() {
        return viewportWidth;
    }

    @Override
    @Nonnegative
    public final float getViewportHeight() {
        return viewportHeight;
    }

    @Override
    @Nonnegative
    public final float getSceneDepth() {
        return sceneDepth;
    }

    @Override
    public final int getCategoryCount() {
        return categoryCount;
    }

    @Override
    public final int getSeriesCount() {
        return seriesCount;
 	}

	@Override
	public final float getUnitSize() {
		return unitSize;
	}

	@Override
	public final float getBarPixelWidth() {
		return barPixelWidth;
	}

	@Override
	public final float getGapWidthRatio() {
		return gapWidthRatio;
	}

	@Override
	public final float getGapDepthRatio() {
		return gapDepthRatio;
	}
}
