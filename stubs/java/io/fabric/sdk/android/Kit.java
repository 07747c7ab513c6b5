// Stand-in for Fabric's io.fabric.sdk.android.Kit (Fabric SDK is not served here): a kit handed to Fabric.Builder.
package io.fabric.sdk.android;

public abstract class Kit {
}
