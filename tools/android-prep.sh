#!/usr/bin/env bash
# Explode the AARs copied by maven-dependency-plugin and put their classes on the class path.
#   $BUILD/aar/{main,test}/<artifactId>.aar -> $BUILD/aar/{main,test}/<artifactId>/...
#   main classes -> target/classes, test classes -> target/test-classes
set -euo pipefail
for scope in main test; do
  dest=$BUILD/classes; [ "$scope" = test ] && dest=$BUILD/test-classes
  mkdir -p "$dest"
  for aar in "$BUILD/aar/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    d=${aar%.aar}
    rm -rf "$d"; mkdir -p "$d"
    unzip -q -o "$aar" -d "$d" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' 'R.txt' 2>/dev/null || true
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -q -o "$j" -d "$dest" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA'; fi
    done
  done
done
"$BASEDIR/tools/aapt.sh"
"$BASEDIR/tools/buildconfig.sh"
"$BASEDIR/tools/stubs.sh"
