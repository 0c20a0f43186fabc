#!/usr/bin/env bash
# Runs in Maven's generate-sources phase, after the AARs were copied to target/aars.
#  1. links the sources the pom names (argument 1) into target/build-src;
#  2. unpacks each AAR's classes onto the class path and its res/ for aapt, mending what aapt 1
#     can't read;
#  3. runs aapt: R for the app, one R for each AAR package, and the resource package that
#     Robolectric loads.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
t=$root/target
framework=/usr/share/android-framework-res/framework-res.apk

rm -rf "$t/build-src" && mkdir -p "$t/build-src"
for p in $1; do
    if [[ $p == stubs/* ]]; then src=$root/$p; dest=$t/build-src; else src=$root/src/main/java/$p; dest=$t/build-src/$p; fi
    [ -e "$src" ] || { echo "prepare.sh: $p is named in the pom but missing" >&2; exit 1; }
    if [ -d "$src" ]; then mkdir -p "$dest" && cp -rsf "$src/." "$dest/"; else mkdir -p "$(dirname "$dest")" && ln -sf "$src" "$dest"; fi
done

unpack() { # $1 folder of AARs, $2 class folder
    mkdir -p "$2"
    for aar in "$1"/*.aar; do
        [ -e "$aar" ] || continue
        local name dir
        name=$(basename "$aar" .aar); dir=$t/aar/$name
        [ -e "$2/.unpacked-$name" ] && continue
        rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
        [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$2" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/MANIFEST.MF'
        for jar in "$dir"/libs/*.jar; do [ -e "$jar" ] && unzip -qo "$jar" -d "$2" -x 'META-INF/MANIFEST.MF'; done
        if [ -d "$dir/res" ]; then
            # aapt 1 can't read what came with aapt2: see ../shared/BUILD-NOTES.md
            rm -rf "$dir"/res/*-v3[0-9]* "$dir"/res/*-v3[0-9]-*
            find "$dir/res" -name '*.xml' -path '*/values*' -print0 | xargs -0 -r sed -i -E \
                -e 's#<attr name="android:lStar"/>##' \
                -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
                -e 's#<attr format="[^"]*" name="(android:[^"]*)"\s*/>#<attr name="\1"/>#g' \
                -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item type="dimen" name="\1">\2</item>#g'
            find "$dir/res" -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r sed -i -E 's#"@id/#"@+id/#g'
            if grep -rlq '<macro' "$dir/res"; then
                grep -rhoE '<macro name="[^"]+">[^<]+</macro>' "$dir/res" \
                    | sed -E 's#<macro name="([^"]+)">([^<]+)</macro>#s|@macro/\1"|\2"|g;s|@macro/\1<|\2<|g#' > "$dir/macros.sed"
                find "$dir/res" -name '*.xml' -print0 | xargs -0 -r sed -i -f "$dir/macros.sed"
                find "$dir/res" -name '*.xml' -print0 | xargs -0 -r sed -i -E 's#<macro name="[^"]+">[^<]+</macro>##g'
            fi
        fi
        # media3-ui and exoplayer-ui 2.19 define the same enum and flag attributes, which aapt 1
        # refuses twice: media3-ui keeps only those that exoplayer-ui lacks
        if [[ $name == media3-ui-* ]]; then
            for a in $(grep -oP '<attr (format="[^"]*" )?name="\K[^"]+(?=">)' "$t"/aar/exoplayer-ui-*/res/values/values.xml); do
                perl -0pi -e "s#<attr (format=\"[^\"]*\" )?name=\"$a\">.*?</attr>##s" "$dir/res/values/values.xml"
            done
        fi
        touch "$2/.unpacked-$name"
    done
}
unpack "$t/aars/main" "$t/classes"
unpack "$t/aars/test" "$t/test-classes"

gen=$t/generated-sources/r
rm -rf "$gen" && mkdir -p "$gen" "$t/res-out"
res_args=(-S "$root/src/main/res")
for aar in "$t"/aars/main/*.aar; do
    dir=$t/aar/$(basename "$aar" .aar)
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
done
assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" "${res_args[@]}" "${assets[@]}" \
    -I "$framework" -J "$gen" --output-text-symbols "$t/res-out" -F "$t/res-out/resources.ap_"

# One R per AAR package, holding that AAR's own symbols with the app's ids.
app_package=$(sed -nE 's/.*package="([^"]+)".*/\1/p' "$root/src/main/AndroidManifest.xml" | head -1)
for aar in "$t"/aars/main/*.aar "$t"/aars/test/*.aar; do
    [ -e "$aar" ] || continue
    dir=$t/aar/$(basename "$aar" .aar)
    [ -s "$dir/R.txt" ] || continue
    pkg=$(sed -nE 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && [ "$pkg" != "$app_package" ] || continue
    out=$gen/${pkg//.//}/R.java
    [ -e "$out" ] && continue
    mkdir -p "$(dirname "$out")"
    awk -v pkg="$pkg" '
        FNR == NR { key = $2 " " $3; line[key] = $0; next }
        FNR == 1 { print "package " pkg ";\npublic final class R {" }
        { want[$2] = want[$2] "\n" $3 }
        END {
            for (type in want) {
                print "  public static final class " type " {"
                n = split(want[type], names, "\n")
                for (i = 1; i <= n; i++) {
                    if (names[i] == "" || seen[type " " names[i]]++) continue
                    key = type " " names[i]; l = line[key]
                    if (l == "" && type == "styleable" && names[i] ~ /_android_lStar$/) {
                        sub(/_android_lStar$/, "_lStar", names[i]); l = line[type " " names[i]]; sub(/_lStar /, "_android_lStar ", l)
                    }
                    if (l == "") continue
                    split(l, f, " "); value = l; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", value)
                    print "    public static " f[1] " " f[3] " = " value ";"
                }
                print "  }"
            }
            print "}"
        }' "$t/res-out/R.txt" "$dir/R.txt" > "$out"
done

# R for each other package whose R the built code imports (the libraries of this tree):
# a copy of the app's R under that package.
for pkg in $(grep -RhoE '^import ([a-z0-9_]+\.)+R;?\s*$' "$t/build-src" | sed -E 's/^import (.*)\.R;?\s*$/\1/' | sort -u); do
    out=$gen/${pkg//.//}/R.java
    [ -e "$out" ] && continue
    mkdir -p "$(dirname "$out")"
    sed -E "0,/^package /s/^package [^;]+;/package $pkg;/" "$gen/${app_package//.//}/R.java" > "$out"
done

mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$t/res-out/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=$app_package
EOF
