#!/usr/bin/env bash
# Builds the stand-ins that tests and local runs use (see README): the native scoring core
# (stubs/scoring_core, gcc for this machine) and the tiny phoneme model that stubs/server serves.
set -euo pipefail
mkdir -p "$BUILD/native" "$BUILD/model"
if [ -f "$BASEDIR/stubs/scoring_core/scoring_core.c" ]; then
  gcc -shared -fPIC -O2 -o "$BUILD/native/libscoring_core.so" "$BASEDIR/stubs/scoring_core/scoring_core.c" -lm
fi
if [ -f "$BASEDIR/stubs/scoring_core/make_model.py" ]; then
  /usr/bin/python3 "$BASEDIR/stubs/scoring_core/make_model.py" "$BUILD/model"
fi
