/*
 * Supplies fixed build metadata through the BuildInfo interface. The constructor fills the
 * application id, version code and name, flavor and build type with constants and reads the SDK
 * level from the running device. Each getter returns one of those fields unchanged.
 */
package com.pay.me.appinfo;

import android.os.Build;

import live.cupcake.android.utils.BuildInfo;

public final class AppInfo implements BuildInfo {
    private final String applicationId;
    private final int versionCode;
    private final String versionName;
    private final String flavor;
    private final String buildType;
    private final int sdkVersion;
    private boolean debug;

    public AppInfo() {
        this.applicationId = "com.pay.me";
        this.versionCode = 35;
        this.versionName = "2.0.1";
        this.flavor = "googlePlay";
        this.buildType = "release";
        // Read from Build.VERSION.SDK_INT when the object is constructed, so it is the device's
        // API level, not a build-time constant; for example, an Android 13 device gives 33.
        this.sdkVersion = Build.VERSION.SDK_INT;
    }

    @Override
    public boolean isDebug() {
        return this.debug;
    }

    @Override
    public String getVersionName() {
        return this.versionName;
    }

    @Override
    public String getApplicationId() {
        return this.applicationId;
    }

    @Override
    public int getVersionCode() {
        return this.versionCode;
    }

    @Override
    public int getSdkVersion() {
        return this.sdkVersion;
    }

    @Override
    public String getBuildType() {
        return this.buildType;
    }

    @Override
    public String getFlavor() {
        return this.flavor;
    }
}
