#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AAR dependencies that Maven copied into
# target/aars (main) and target/aars-test (test only), puts their classes on the class paths, and
# compiles src/main/res with the AARs' resources through aapt into R sources and target/resources.ap_.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/test-classes" "$T/generated-sources/r"
res_args=()
pkgs=()
for aar in "$T"/aars/*.aar; do
  d="$T/aar/$(basename "$aar" .aar)"
  if [ ! -d "$d" ]; then mkdir -p "$d"; unzip -qo "$aar" -d "$d"; fi
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$T/classes" -x 'META-INF/*'; fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
for aar in "$T"/aars-test/*.aar; do
  [ -e "$T/aars/$(basename "$aar")" ] && continue
  d="$T/aar-test/$(basename "$aar" .aar)"
  if [ ! -d "$d" ]; then mkdir -p "$d"; unzip -qo "$aar" -d "$d"; fi
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$T/test-classes" -x 'META-INF/*'; fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
assets=()
if [ -d src/main/assets ]; then assets=(-A src/main/assets); fi
aapt package -f -m --auto-add-overlay --extra-packages "$extra" \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  "${assets[@]}" -I "$FRAMEWORK" -J "$T/generated-sources/r" -F "$T/resources.ap_"

# The local server stand-ins' TLS key: a self-signed certificate for the host names that stubs/host/hosts maps to
# 127.0.0.1; the tests and the start trust it through javax.net.ssl.trustStore (see the pom).
if [ ! -f "$T/host/backend.p12" ]; then
  mkdir -p "$T/host"
  keytool -genkeypair -alias backend -keyalg RSA -keysize 2048 -validity 3650 -dname CN=www.insurer.example \
    -ext SAN=dns:www.insurer.example,dns:dev.insurer.example,dns:test.insurer.example,dns:localhost,ip:127.0.0.1 \
    -storetype PKCS12 -keystore "$T/host/backend.p12" -storepass changeit -keypass changeit >/dev/null 2>&1
fi
