/*
 * Resources subclass built on caller-supplied assets, metrics and configuration that also keeps a
 * host Context. Nearly every override forwards straight to Resources. getConfiguration instead
 * reports the host application's configuration, and the two bundle-extra parsers rethrow checked
 * exceptions unchecked because their overrides declare none.
 */
package com.vivo.unionsdk.dynamic.client.internal;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Movie;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import java.io.InputStream;

public class ContextResources extends Resources {

    /**
     * Only read by getConfiguration; if it is null, that method falls back to this object's own
     * configuration.
     */
    private final Context hostContext;

    /**
     * The assets, metrics and configuration go straight to the Resources constructor and back
     * every forwarded lookup below.
     */
    public ContextResources(Context hostContext, AssetManager assets, DisplayMetrics metrics, Configuration config) {
        super(assets, metrics, config);
        this.hostContext = hostContext;
    }

    /**
     * Like the other plain overrides in this class, forwards unchanged, resolving id against the
     * constructor's assets and throwing Resources.NotFoundException when id is absent.
     */
    @Override
    public CharSequence getText(int id) {
        return super.getText(id);
    }

    @Override
    public Typeface getFont(int id) {
        return super.getFont(id);
    }

    /**
     * The plural form is chosen from quantity by the locale's rules, so in English 1 picks the one
     * form and 0 or 2 the other form.
     */
    @Override
    public CharSequence getQuantityText(int id, int quantity) {
        return super.getQuantityText(id, quantity);
    }

    @Override
    public String getString(int id) {
        return super.getString(id);
    }

    @Override
    public String getString(int id, Object... formatArgs) {
        return super.getString(id, formatArgs);
    }

    @Override
    public String getQuantityString(int id, int quantity, Object... formatArgs) {
        return super.getQuantityString(id, quantity, formatArgs);
    }

    @Override
    public String getQuantityString(int id, int quantity) {
        return super.getQuantityString(id, quantity);
    }

    /**
     * Unlike getText(int), returns def instead of throwing when id is missing.
     */
    @Override
    public CharSequence getText(int id, CharSequence def) {
        return super.getText(id, def);
    }

    @Override
    public CharSequence[] getTextArray(int id) {
        return super.getTextArray(id);
    }

    @Override
    public String[] getStringArray(int id) {
        return super.getStringArray(id);
    }

    @Override
    public int[] getIntArray(int id) {
        return super.getIntArray(id);
    }

    /**
     * The returned TypedArray must be recycled by the caller once read.
     */
    @Override
    public TypedArray obtainTypedArray(int id) {
        return super.obtainTypedArray(id);
    }

    @Override
    public float getDimension(int id) {
        return super.getDimension(id);
    }

    /**
     * Converts to pixels by truncation, so 1.6px gives 1 and 0.3px gives 0.
     */
    @Override
    public int getDimensionPixelOffset(int id) {
        return super.getDimensionPixelOffset(id);
    }

    /**
     * Rounds instead of truncating and keeps a non-zero value at least one pixel, so 1.6px gives 2
     * and 0.3px gives 1.
     */
    @Override
    public int getDimensionPixelSize(int id) {
        return super.getDimensionPixelSize(id);
    }

    /**
     * A percent value is scaled by base and a parent-percent value by pbase, so 50% with base 200
     * returns 100.
     */
    @Override
    public float getFraction(int id, int base, int pbase) {
        return super.getFraction(id, base, pbase);
    }

    @Override
    public Drawable getDrawable(int id) {
        return super.getDrawable(id);
    }

    @Override
    public Drawable getDrawable(int id, Theme theme) {
        return super.getDrawable(id, theme);
    }

    @Override
    public Drawable getDrawableForDensity(int id, int density) {
        return super.getDrawableForDensity(id, density);
    }

    @Override
    public Drawable getDrawableForDensity(int id, int density, Theme theme) {
        return super.getDrawableForDensity(id, density, theme);
    }

    @Override
    public Movie getMovie(int id) {
        return super.getMovie(id);
    }

    @Override
    public int getColor(int id) {
        return super.getColor(id);
    }

    @Override
    public int getColor(int id, Theme theme) {
        return super.getColor(id, theme);
    }

    @Override
    public ColorStateList getColorStateList(int id) {
        return super.getColorStateList(id);
    }

    @Override
    public ColorStateList getColorStateList(int id, Theme theme) {
        return super.getColorStateList(id, theme);
    }

    @Override
    public boolean getBoolean(int id) {
        return super.getBoolean(id);
    }

    @Override
    public int getInteger(int id) {
        return super.getInteger(id);
    }

    @Override
    public XmlResourceParser getLayout(int id) {
        return super.getLayout(id);
    }

    @Override
    public XmlResourceParser getAnimation(int id) {
        return super.getAnimation(id);
    }

    @Override
    public XmlResourceParser getXml(int id) {
        return super.getXml(id);
    }

    /**
     * The caller owns and must close the returned stream.
     */
    @Override
    public InputStream openRawResource(int id) {
        return super.openRawResource(id);
    }

    @Override
    public InputStream openRawResource(int id, TypedValue value) {
        return super.openRawResource(id, value);
    }

    @Override
    public AssetFileDescriptor openRawResourceFd(int id) {
        return super.openRawResourceFd(id);
    }

    /**
     * With resolveRefs false, outValue may hold a reference to another resource instead of its
     * final value.
     */
    @Override
    public void getValue(int id, TypedValue outValue, boolean resolveRefs) {
        super.getValue(id, outValue, resolveRefs);
    }

    @Override
    public void getValueForDensity(int id, int density, TypedValue outValue, boolean resolveRefs) {
        super.getValueForDensity(id, density, outValue, resolveRefs);
    }

    @Override
    public void getValue(String name, TypedValue outValue, boolean resolveRefs) {
        super.getValue(name, outValue, resolveRefs);
    }

    /**
     * Like obtainTypedArray, the result must be recycled after use.
     */
    @Override
    public TypedArray obtainAttributes(AttributeSet set, int[] attrs) {
        return super.obtainAttributes(set, attrs);
    }

    /**
     * Updates this object's own configuration; getConfiguration below only reports it when reading
     * the host configuration fails.
     */
    @Override
    public void updateConfiguration(Configuration config, DisplayMetrics metrics) {
        super.updateConfiguration(config, metrics);
    }

    @Override
    public DisplayMetrics getDisplayMetrics() {
        return super.getDisplayMetrics();
    }

    /**
     * Prefers the host application's live configuration; any exception, such as a
     * NullPointerException from a null hostContext or application context, falls back to the
     * configuration held by this object.
     */
    @Override
    public Configuration getConfiguration() {
        Configuration configuration;
        try {
            configuration = hostContext.getApplicationContext().getResources().getConfiguration();
        } catch (Exception e) {
            configuration = super.getConfiguration();
        }
        return configuration;
    }

    /**
     * Returns 0 when no resource matches the name, type and package.
     */
    @Override
    public int getIdentifier(String name, String defType, String defPackage) {
        return super.getIdentifier(name, defType, defPackage);
    }

    @Override
    public String getResourceName(int resId) {
        return super.getResourceName(resId);
    }

    @Override
    public String getResourcePackageName(int resId) {
        return super.getResourcePackageName(resId);
    }

    @Override
    public String getResourceTypeName(int resId) {
        return super.getResourceTypeName(resId);
    }

    @Override
    public String getResourceEntryName(int resId) {
        return super.getResourceEntryName(resId);
    }

    /**
     * Resources declares checked parse and I/O exceptions here, but this override declares none,
     * so failures pass through sneakyThrow unchanged.
     */
    @Override
    public void parseBundleExtras(XmlResourceParser parser, Bundle outBundle) {
        try {
            super.parseBundleExtras(parser, outBundle);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public void parseBundleExtra(String tagName, AttributeSet attrs, Bundle outBundle) {
        try {
            super.parseBundleExtra(tagName, attrs, outBundle);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * The cast to T is erased, so t is rethrown as-is without wrapping. T is inferred as
     * RuntimeException at each call site, letting checked exceptions escape, and the return type
     * lets callers write throw so the compiler sees the branch end.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
