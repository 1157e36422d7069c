#!/usr/bin/env bash
# Installs Debian's aapt (v1) and the framework resources it links against, if missing.
set -euo pipefail
FW=/usr/share/android-framework-res/framework-res.apk
if command -v aapt >/dev/null 2>&1 && [ -f "$FW" ]; then exit 0; fi
SUDO=""
if [ "$(id -u)" != 0 ]; then SUDO=sudo; fi
echo "[ensure-aapt] installing aapt + android-framework-res with apt-get" >&2
$SUDO apt-get update -q >&2
DEBIAN_FRONTEND=noninteractive $SUDO apt-get install -y -q --no-install-recommends aapt android-framework-res >&2
