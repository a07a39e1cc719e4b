#!/usr/bin/env bash
# Starts the app from its launcher under Robolectric (with the weather API stand-in), prints the
# text on screen and writes a PNG. Options: --location LAT,LON  --seconds N  --png FILE
set -euo pipefail
cd "$(dirname "$0")/.."
args=()
while [ $# -gt 0 ]; do
  case "$1" in
    --location) args+=("-Dapp.location=$2"); shift 2 ;;
    --seconds) args+=("-Dapp.seconds=$2"); shift 2 ;;
    --png) args+=("-Dapp.png=$(realpath -m "$2")"); shift 2 ;;
    *) echo "unknown option $1" >&2; exit 2 ;;
  esac
done
exec mvn -B -q test -Dtest=AppRunner -Dsurefire.failIfNoSpecifiedTests=false \
  -Dapp.args="${args[*]:-}" -DtrimStackTrace=false
