#!/bin/bash
# Starts a real Eclipse 4.33 IDE workbench, assembled from the Maven Central bundles that
# runtime-pom.xml names, with this plug-in built and installed as the directory plug-in
# plugins/zenmefen. Uses the caller's $DISPLAY. Usage: ./start.sh [workspace folder]
set -e; cd "$(dirname "$0")"; D=$PWD; E=$D/run/eclipse; P=$E/plugins
W=$(realpath -m "${1:-$D/run/workspace}")
mvn -q -B -DskipTests clean package
rm -rf "$E"; mkdir -p "$P" "$E/configuration"
mvn -q -B -f runtime-pom.xml dependency:copy-dependencies -DoutputDirectory="$P" -DexcludeArtifactIds=animal-sniffer-annotations,batik-shared-resources,org.eclipse.jdt.launching.macosx
wrap() { # $1=jar $2=Bundle-SymbolicName $3=version : add an OSGi manifest exporting every package
  { echo "Bundle-ManifestVersion: 2"; echo "Bundle-SymbolicName: $2"; echo "Bundle-Version: $3"
    echo "Export-Package: $(unzip -Z1 "$1" | grep '\.class$' | sed 's#/[^/]*$##' | sort -u | tr / . | sed "s/\$/;version=$3/" | paste -sd,)" | fold -w 70 | sed '2,$s/^/ /'
    echo "DynamicImport-Package: *"; } > "$E/mf"; jar ufm "$1" "$E/mf" 2>/dev/null; }
for j in "$P"/*.jar; do unzip -p "$j" META-INF/MANIFEST.MF | grep -q '^Bundle-SymbolicName' && continue
  f=$(basename "$j" .jar); b=${f%-*}; wrap "$j" "${b/batik-/org.apache.batik.}" "${f##*-}"; done
# commons-jxpath 1.3 on Central has mandatory imports of servlet/jsp/jdom/beanutils: make them dynamic
printf 'Import-Package: org.w3c.dom,javax.xml.parsers,javax.xml.transform,javax.xml.transform.dom\nDynamicImport-Package: *\n' > "$E/mf"
jar ufm "$P"/commons-jxpath-*.jar "$E/mf" 2>/dev/null
mkdir "$P/zenmefen"; unzip -q target/zenmefen-*.jar -d "$P/zenmefen"
# config.ini: every bundle at default level 4; scr/common/event started at 2, core.runtime started
for f in "$P"/*; do case $f in */org.eclipse.osgi-[0-9]*|*equinox.launcher*) continue;;
  *felix.scr*|*equinox.common*|*equinox.event*) s=@2:start;; *core.runtime-*) s=@start;; *) s=;; esac
  echo "reference:file:$f$s"; done | paste -sd, | sed 's/^/osgi.bundles=/' > "$E/configuration/config.ini"
printf "osgi.bundles.defaultStartLevel=4\nosgi.framework=file:%s\n" "$P"/org.eclipse.osgi-[0-9]*.jar >> "$E/configuration/config.ini"
exec java -jar "$P"/org.eclipse.equinox.launcher-*.jar -consoleLog -clean \
  -configuration "$E/configuration" -data "$W" -application org.eclipse.ui.ide.workbench \
  -perspective org.eclipse.jdt.ui.JavaPerspective
