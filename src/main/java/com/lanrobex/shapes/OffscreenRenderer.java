package com.lanrobex.shapes;

import java.nio.IntBuffer;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL10;

/**
 * 
 * Renders GL code into an offscreen pbuffer surface obtained from EGL, using
 * the given renderer, and reads back the resulting pixels. The pixels can be
 * turned into an Android Bitmap afterwards.
 */
public final class OffscreenRenderer {

	// EGL display, config, context and surface
	private EglState eglState;

	private boolean sizeChanged;

	// render output size
	private int width , height;

	private GL10 gl;

	private GlRenderer renderer;

	/**
	 * This is set once at class load. It is true only if every probed GL and EGL class is found.
	 */
	private static boolean available;
	
	static{
		boolean flag = true;
		try{
			// The result is checked by setRenderer, which throws EglException when any class is
			// missing.
			Class.forName("javax.microedition.khronos.opengles.GL");
			Class.forName("javax.microedition.khronos.egl.EGL10");
			Class.forName("javax.microedition.khronos.egl.EGLConfig");
			Class.forName("javax.microedition.khronos.egl.EGLContext");
			Class.forName("javax.microedition.khronos.egl.EGLDisplay");
			Class.forName("javax.microedition.khronos.egl.EGLSurface");
		} catch (ClassNotFoundException e) {
			flag = false;
		}
		available = flag;
	}
	
	public static boolean isAvailable(){
		return available;
	}
	
	/**
	 * Exceptions here are logged, not rethrown.
	 */
	public OffscreenRenderer(int width , int height){
		try {
			eglState = new EglState();
			// It starts true so the first readPixels creates the pbuffer surface.
			this.sizeChanged = true;
			this.width = width;
			this.height = height;
		} catch (Exception e) {
			LogUtil.log(e);
		}
	}
	/** 
	 * 
	 * Resize the output size; when the size changed, a new surface is created
	 * on the next read. Set the correct size before you read pixels.
	 */
	public void setSize(int width , int height){
		// An unchanged size keeps the current surface.
		if(this.width != width || this.height != height){
			this.width = width;
			this.height = height;
			this.sizeChanged = true;
		}
	}
	
	/**
	 * 
	 * Set the renderer and create the EGL context. A renderer can only be set
	 * once.
	 */
	public void setRenderer(GlRenderer renderer) throws EglException{
		if(!available) throw new EglException();
		
		if(this.renderer != null){
			throw new IllegalStateException("Renderer already set.");
		}
		EglState state = this.eglState;
		
		state.egl = (EGL10) EGLContext.getEGL();
		state.display = state.egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
		// The int[2] receives the EGL major and minor version and is then discarded.
		state.egl.eglInitialize(state.display, new int[2]);
		int error = state.egl.eglGetError();
		if (error != EGL10.EGL_SUCCESS)
			throw new EglException(
					"Initialize fail. Error : " + error);
		// This is an attribute list of key/value pairs ended by EGL_NONE: pbuffer surfaces, 16-bit
		// depth, 8 bits for each of red, green, blue and alpha.
		int config[] = new int[] { EGL10.EGL_SURFACE_TYPE,
				EGL10.EGL_PBUFFER_BIT, EGL10.EGL_DEPTH_SIZE, 16, EGL10.EGL_RED_SIZE,
				8, EGL10.EGL_GREEN_SIZE, 8, EGL10.EGL_BLUE_SIZE, 8,
				EGL10.EGL_ALPHA_SIZE, 8, EGL10.EGL_NONE };
		EGLConfig configs[] = new EGLConfig[1];
		int[] result = new int[1];
		// Only one config is asked for, and configs[0] stays null when none matches.
		state.egl.eglChooseConfig(state.display, config, configs, 1, result);
		
		EGLConfig chosenConfig;
		if((chosenConfig = configs[0]) == null){
			throw new EglException("No validate config.");
		}
		state.config = chosenConfig;
		
		// EGL_NO_CONTEXT means no other context shares objects with this one. The surface is left
		// null, and readPixels creates it.
		state.context = state.egl.eglCreateContext(state.display, state.config,
				EGL10.EGL_NO_CONTEXT, null);
		state.surface = null;
		// if there is a error , the EGL context is not valid.
		error = state.egl.eglGetError();
		if(error != EGL10.EGL_SUCCESS)
			throw new EglException(
					"Unknow Error. Error : " + error);
		this.renderer = renderer;
		
	}
	
	/**
	 * Get the pixels from renderer , if you set a valid renderer, 
	 * you can use this method to get pixels of the rendered image. 
	 * If you change the size , a new surface will be created.
	 * For the memory management when the size changed , old surface will be remove.
	 * 
	 * @return image pixels. 
	 * @throws EglException 
	 * @throws OutOfMemoryError when the size is too large . 
	 * @see #setSize(int, int)
	 */
	public int[] readPixels() throws EglException, OutOfMemoryError{
		// setRenderer must have been called first.
		if(renderer==null) throw new IllegalStateException("Set renderer first.");
		
		// The array holds one int per pixel; e.g. 100 x 50 gives 5000.
		int bmp[] = new int[width*height];
		IntBuffer buffer;
		// recreate the surface.
		if(sizeChanged){
			EglState state = this.eglState;
			{
				int pbufferWidth = width;
				int pbufferHeight = height;
				if(state.surface != null){
					// The context is released from the old surface first, so destroying it takes
					// effect at once rather than when it stops being current.
					state.egl.eglMakeCurrent(state.display, EGL10.EGL_NO_SURFACE,
							EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
					state.egl.eglDestroySurface(state.display, state.surface);
				}
				int pbufferAttributes[] = { EGL10.EGL_WIDTH, pbufferWidth,
						EGL10.EGL_HEIGHT, pbufferHeight, EGL10.EGL_NONE };
				state.surface = state.egl.eglCreatePbufferSurface(state.display, state.config,
						pbufferAttributes);
				if (state.surface == EGL10.EGL_NO_SURFACE) {
					// The surface is set to null so a later call does not try to destroy
					// EGL_NO_SURFACE. sizeChanged stays true, so the next call tries again.
					state.surface = null;
					// eglGetError is read once and kept, since reading it resets the error state.
					int error = state.egl.eglGetError();
					if (error == EGL10.EGL_BAD_DISPLAY) {
						throw new EglException("EGL_BAD_DISPLAY");
					}
					if (error == EGL10.EGL_NOT_INITIALIZED) {
						throw new EglException("EGL_NOT_INITIALIZED");
					}
					if (error == EGL10.EGL_BAD_CONFIG) {
						throw new EglException("EGL_BAD_CONFIG");
					}
					if (error == EGL10.EGL_BAD_ATTRIBUTE) {
						throw new EglException("EGL_BAD_ATTRIBUTE");
					}
					if (error == EGL10.EGL_BAD_ALLOC) {
						throw new EglException("EGL_BAD_ALLOC");
					}
					if (error == EGL10.EGL_BAD_MATCH) {
						throw new EglException("EGL_BAD_MATCH");
					}
					throw new EglException("Unknow EGL ERROR : " + error);
				}
			}
			{
				EglState state2 = this.eglState;
				state2.egl.eglMakeCurrent(state2.display, state2.surface, state2.surface,
						state2.context);
			}
			this.gl = (GL10) eglState.context.getGL();
			this.renderer.onSurfaceCreated(this.gl);
			this.renderer.onSurfaceChanged(this.gl, this.width, this.height);
			// This is cleared only after the surface is current and the renderer has been given
			// the new size.
			this.sizeChanged = false;
		}
		this.renderer.onDrawFrame(this.gl);
		buffer = IntBuffer.allocate(width*height);
		buffer.position(0);
		// GL reads from the lower-left corner, so the first row in the array is the bottom row of
		// the image.
		this.gl.glReadPixels(0, 0, width, height, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, buffer);
		buffer.position(0);
		buffer.get(bmp);
		System.gc();
		return bmp;
	}
}
