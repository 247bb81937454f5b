#!/usr/bin/env bash
# Writes BuildConfig for $R_PACKAGE. The backend's addresses are settings: each field reads a
# system property (set by tests and by the start command) and falls back to the production host.
set -euo pipefail
dir=$BUILD/generated-sources/aapt/${R_PACKAGE//.//}
mkdir -p "$dir"
cat > "$dir/BuildConfig.java" <<JAVA
package $R_PACKAGE;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dalvario.syrovio";
  public static final String VERSION_NAME = "1.1.5";
  public static final String BACKEND_BASE_URL = System.getProperty("syrovio.backend", "https://api.service.example/");
  public static final String WS_BASE_URL = System.getProperty("syrovio.ws", "wss://ws.service.example/");
  public static final String MODELS_BASE_URL = System.getProperty("syrovio.models", "https://models.example/");
  public static final String ID_BASE_URL = System.getProperty("syrovio.id", "https://id.app.example/");
}
JAVA
