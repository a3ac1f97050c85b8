/*
 * Shared constants: the result code for a paid order and the apps a game can jump to.
 */
package com.vivo.unionsdk.open;

public class VivoConstants {

    /** The pay result code of a paid order; any other code means it was not paid. */
    public static final int PAYMENT_RESULT_CODE_SUCCESS = 0;

    /**
     * The apps a game may jump to, each by its package name.
     */
    public enum JumpType {
        GAME_CENTER("com.vivo.game");

        /**
         * The package that identifies the target app; getPackageName returns it unchanged.
         */
        private final String packageName;

        JumpType(String packageName) {
            this.packageName = packageName;
        }

        public String getPackageName() {
            return packageName;
        }
    }
}
