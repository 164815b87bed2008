package com.mg.werewolfandroid;

/** Automatically generated file. DO NOT MODIFY */
public final class Manifest {
    /**
     * Permission string kept as it stands. Any change here must match the manifest declaration.
     */
    public static final class permission {
        public static final String YourPackageName="baidu.push.permission.WRITE_PUSHINFOPROVIDER.YourPackageName";
    }
}
