#!/usr/bin/env bash
# Build step (Maven generate-test-resources): makes the backend replacement's https key with
# keytool, for every host in stubs/backend/hosts, and a trust store that holds its certificate.
#   usage: backend-cert.sh <target dir>
set -euo pipefail
BASE=$(cd "$(dirname "$0")/.." && pwd)
OUT=$1/backend
[ -f "$OUT/truststore.p12" ] && [ "$OUT/truststore.p12" -nt "$BASE/stubs/backend/hosts" ] && exit 0
rm -rf "$OUT"
mkdir -p "$OUT"
SAN=$(awk '{for (i = 2; i <= NF; i++) printf "%sdns:%s", (n++ ? "," : ""), $i}' "$BASE/stubs/backend/hosts")
keytool -genkeypair -alias backend -keyalg RSA -keysize 2048 -validity 3650 -dname CN=backend \
  -ext "SAN=$SAN" -storetype PKCS12 -keystore "$OUT/keystore.p12" -storepass changeit -keypass changeit
keytool -exportcert -alias backend -keystore "$OUT/keystore.p12" -storepass changeit -file "$OUT/backend.cer"
keytool -importcert -noprompt -alias backend -file "$OUT/backend.cer" -storetype PKCS12 \
  -keystore "$OUT/truststore.p12" -storepass changeit
