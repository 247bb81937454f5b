#!/usr/bin/env bash
# Remove from copied AAR res/ what aapt v1 with the API-29 framework-res cannot handle.
set -euo pipefail
root=$1
# aapt2-only shorthand <id name="x"/>  ->  aapt v1 <item name="x" type="id"/>
find "$root" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item name="\1" type="id"/>#g'
# framework attributes newer than API 29 (android:lStar is API 31): drop their uses
find "$root" -name '*.xml' -print0 | xargs -0 -r sed -i -E -e '/<attr name="android:lStar"[^>]*\/>/d' -e 's# android:lStar="[^"]*"##g'
# resource folders for API 31 and newer name framework attributes (splash screen, ...) that API 29 lacks
find "$root" -mindepth 2 -maxdepth 2 -type d -regex '.*-v3[1-9]\([-].*\)?' -print0 | xargs -0 -r rm -rf
