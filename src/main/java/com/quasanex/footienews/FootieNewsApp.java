/*
 * Application subclass that shares one public PrettyTime field across the app.
 */
package com.quasanex.footienews;

import android.app.Application;

import org.ocpsoft.prettytime.PrettyTime;

public class FootieNewsApp extends Application {

    public PrettyTime prettyTime;

}
