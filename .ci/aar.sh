#!/usr/bin/env bash
# Build step (run by the pom at generate-sources): unzips the AAR libraries onto the class paths
# and has Debian's aapt make R from the app's and the libraries' resources.
set -euo pipefail
target="$1"; framework="$2"; base="$(cd "$(dirname "$0")/.." && pwd)"
unpacked="$target/aar-unpacked"; gen="$target/generated-sources/r"
rm -rf "$unpacked" "$gen"; mkdir -p "$unpacked" "$gen" "$target/classes" "$target/test-classes"

unpack() { # $1 folder of copied AARs, $2 classes folder; prints each library's res folder and package
  for aar in $(find "$1" -name '*.aar' 2>/dev/null | sort); do
    dir="$unpacked/$(basename "$aar" .aar)"
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$2" -x 'META-INF/*'
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d "$2" -x 'META-INF/*'; done
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && echo "res $dir/res"
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && echo "pkg $pkg"
  done
}
libs=$(unpack "$target/aars" "$target/classes"); unpack "$target/test-aars" "$target/test-classes" > /dev/null

args=(-S "$base/src/main/res")
for r in $(echo "$libs" | sed -n 's/^res //p'); do args+=(-S "$r"); done
[ -d "$base/src/main/assets" ] && args+=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" "${args[@]}" \
  -I "$framework" -J "$gen" -F "$target/resources.ap_"

# The app's R keeps final ints (switch cases) but its nested classes may be extended; each library
# package gets an R whose nested classes extend the app's, so that library code finds its ids.
app="$gen/com/syravo/xg/R.java"
sed -i 's/public static final class /public static class /' "$app"
types=$(sed -n 's/^    public static class \([a-z]*\) {/\1/p' "$app")
for pkg in $(echo "$libs" | sed -n 's/^pkg //p' | sort -u); do
  [ "$pkg" = com.syravo.xg ] && continue
  out="$gen/${pkg//.//}/R.java"; mkdir -p "$(dirname "$out")"
  { echo "package $pkg;"; echo "public final class R {"
    for t in $types; do echo "    public static final class $t extends com.syravo.xg.R.$t {}"; done
    echo "}"; } > "$out"
done
