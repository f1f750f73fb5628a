package app.ui;

import app.bridge2.EnvironmentKeys;

/**
 * The environments the client can sign in and find hosted servers against, each with its account
 * host and its hosted-servers host.
 */
public enum UiState {
   PRIMARY(EnvironmentKeys.primaryHost(), EnvironmentKeys.primaryRealm()),
   SECONDARY(EnvironmentKeys.secondaryHost(), EnvironmentKeys.secondaryRealm()),
   DEFAULT(EnvironmentKeys.defaultHost(), EnvironmentKeys.defaultRealm());

   private final String name;
   private final String realm;

   private UiState(String name, String realm) {
      this.name = name;
      this.realm = realm;
   }

   /** The account host. */
   public String getName() {
      return this.name;
   }

   /** The hosted-servers host. */
   public String getRealm() {
      return this.realm;
   }
}
