package com.lanrobex.sdk;

import android.content.Context;
import android.util.AttributeSet;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import proguard.annotation.Keep;
import proguard.annotation.KeepPublicClassMemberNames;
import proguard.annotation.KeepPublicClassMembers;

/**
 * Factory for creating views for documnet. Every view have the same interface
 * {#DocumentView}.
 * 
 * @see {@link DocumentView}
 */
@Keep
@KeepPublicClassMembers
@KeepPublicClassMemberNames
public abstract class DocumentViewFactory {

	@Nullable
	private static Class<?> wordViewClass;

	@Nullable
	private static Class<?> spreadsheetViewClass;

	@Nullable
	private static Class<?> presentationViewClass;

	@Nullable
	private static Class<?> pdfViewClass;

	static {
		// find view classes
        try {
            // Each view class is looked up once by name. When its module is not on the classpath
            // the field stays null, and the matching new*View method returns null instead of
            // throwing.
            wordViewClass = Class.forName("com.lanrobex.office.word.DocumentViewDelegate");
        } catch (ClassNotFoundException e) {
            wordViewClass = null;
        }

        try {
            spreadsheetViewClass = Class
                    .forName("com.lanrobex.sdk.view.excel.view.TableView");
        } catch (ClassNotFoundException e) {
            spreadsheetViewClass = null;
        }

        try {
            presentationViewClass = Class
                    .forName("com.lanrobex.office.powerpoint.extension.impl.PPTDocumentView");
        } catch (ClassNotFoundException e) {
            presentationViewClass = null;
        }

        try {
            pdfViewClass = Class
                    .forName("com.lanrobex.office.pdf.PDFDocumentView");
        } catch (ClassNotFoundException e) {
            pdfViewClass = null;
        }
	}


	/**
	 * Create a new view
	 * 
	 * @param context
	 *            the {#Context} this view will be created in
	 * @return new view
	 */
	public static DocumentView newWordView(Context context) {
		return newWordView(context, null);
	}

    /**
	 * Create a new view
	 * 
	 * @param context
	 *            the {#Context} this view will be created in
	 * @param params
	 *            this map contains creator custom parameters for this view
	 * @return new view
	 */
	public static DocumentView newWordView(Context context,
			Map<String, String> params) {
		return createView(context, params, wordViewClass);
	}

	/**
	 * Create a new view
	 * 
	 * @param context
	 *            the {#Context} this view will be created in
	 * @return new view
	 */
	public static DocumentView newSpreadsheetView(Context context) {
		return newSpreadsheetView(context, null);
	}

	/**
	 * Create a new view
	 * 
	 * @param context
	 *            the {#Context} this view will be created in
	 * @param params
	 *            this map contains creator custom parameters for this view
	 * @return new view
	 */
	public static DocumentView newSpreadsheetView(Context context,
			Map<String, String> params) {
		return createView(context, params, spreadsheetViewClass);
	}

	/**
	 * Create a new view
	 * 
	 * @param context
	 *            the {#Context} this view will be created in
	 * @return new view
	 */
	public static DocumentView newExcelView(Context context) {
		// Alias of newSpreadsheetView.
		return newSpreadsheetView(context);
	}

	/**
	 * Create a new view
	 * 
	 * @param context
	 *            the {#Context} this view will be created in
	 * @return new view
	 */
	public static DocumentView newPresentationView(Context context) {
		return newPresentationView(context, null);
	}

	/**
	 * Create a new view
	 * 
	 * @param context
	 *            the {#Context} this view will be created in
	 * @param params
	 *            this map contains creator custom parameters for this view
	 * @return new view
	 */
	public static DocumentView newPresentationView(Context context,
			Map<String, String> params) {
		return createView(context, params, presentationViewClass);
	}

	/**
	 * Create a new view
	 * 
	 * @param context
	 *            the {#Context} this view will be created in
	 * @return new view
	 */
	public static DocumentView newPPTView(Context context) {
		// Alias of newPresentationView.
		return newPresentationView(context);
	}

	/**
	 * Create a new view
	 * 
	 * @param context
	 *            the {#Context} this view will be created in
	 * @return new view
	 */
	public static DocumentView newPDFView(Context context) {
		return createView(context, null, pdfViewClass);
	}

	/**
	 * Create a new view
	 * 
	 * @param context
	 *            the {#Context} this view will be created in
	 * @param params
	 *            this map contains creator custom parameters for this view
	 * @return new view
	 */
	public static DocumentView newPDFView(Context context,
			Map<String, String> params) {
		return createView(context, params, pdfViewClass);
	}

	/**
	 * The class needs a public constructor taking Context, AttributeSet and Map, since
	 * getConstructor finds only public ones. The AttributeSet is always null and params may be
	 * null. An exception thrown by the constructor is rethrown as its cause wrapped once in
	 * RuntimeException. Other reflection or cast failures are wrapped directly.
	 */
	private static DocumentView createView(@Nonnull Context context,
			@Nullable Map<String, String> params, @Nullable Class<?> viewClass) {
		if (viewClass != null) {
			try {
				Constructor<?> ctor = viewClass.getConstructor(Context.class,
						AttributeSet.class, Map.class);
				return (DocumentView) ctor.newInstance(context, null, params);
			} catch (InvocationTargetException e) {
				throw new RuntimeException(e.getTargetException());
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		} else {
			return null;
		}
	}

	/**
	 * A private constructor on an abstract class means the factory can be neither created nor
	 * subclassed from outside.
	 */
	private DocumentViewFactory() {
	}
}
