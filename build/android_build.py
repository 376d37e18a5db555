#!/usr/bin/env python3
"""Android steps of the Maven build (generate-sources), for want of the Android Gradle plugin.

Unpacks the AARs that maven-dependency-plugin listed in <target>/aars.txt into <target>/aars and:
 1. puts each AAR's classes.jar and libs/*.jar into <target>/classes (compile and test class path);
 2. copies each AAR's res, rewriting the three forms Debian's aapt rejects;
 3. merges the AAR manifests' permissions, queries and application children into the app manifest;
 4. runs aapt over src/main/res and the AAR res: R for so.rework.app.shortcut and
    com.zalmera.kolonbase, the symbols, and the resource apk that Robolectric reads;
 5. writes R for each library package from its R.txt with the final ids (not for the packages whose
    R.java src/main/java ships);
 6. writes com/android/tools/test_config.properties for Robolectric.
Usage: android_build.py <basedir> <target> <framework-res.apk>
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile
import xml.etree.ElementTree as ET

ANDROID = "http://schemas.android.com/apk/res/android"
APP_PACKAGE = "so.rework.app.shortcut"
LIB_PACKAGE = "com.zalmera.kolonbase"


def main(basedir, target, framework_res):
    aars = os.path.join(target, "aars")
    classes = os.path.join(target, "classes")
    work = os.path.join(target, "android")
    gen = os.path.join(target, "generated-sources", "r")
    for d in (work, gen):
        shutil.rmtree(d, ignore_errors=True)
        os.makedirs(d)
    os.makedirs(classes, exist_ok=True)

    unpack_aars(os.path.join(target, "aars.txt"), aars)
    shipped = set(packages_with_shipped_r(os.path.join(basedir, "src", "main", "java")))
    res_dirs, libraries, manifests = [], [], []
    plus_ids = set()
    for name in sorted(os.listdir(aars)) if os.path.isdir(aars) else []:
        aar = os.path.join(aars, name)
        unpack_jars(aar, classes)
        manifest = os.path.join(aar, "AndroidManifest.xml")
        if os.path.isfile(manifest):
            manifests.append(manifest)
            package = ET.parse(manifest).getroot().get("package")
            r_txt = os.path.join(aar, "R.txt")
            if package and os.path.isfile(r_txt) and package not in shipped:
                libraries.append((package, r_txt))
        res = os.path.join(aar, "res")
        if os.path.isdir(res) and os.listdir(res):
            out = os.path.join(work, "res", name)
            copy_res(res, out, plus_ids)
            res_dirs.append(out)

    ids_dir = os.path.join(work, "res", "zz-ids")
    os.makedirs(os.path.join(ids_dir, "values"))
    with open(os.path.join(ids_dir, "values", "ids.xml"), "w") as f:
        f.write("<resources>\n")
        for i in sorted(plus_ids):
            f.write(f'  <item type="id" name="{i}"/>\n')
        f.write("</resources>\n")

    merged = os.path.join(work, "AndroidManifest.xml")
    merge_manifest(os.path.join(basedir, "src", "main", "AndroidManifest.xml"), manifests, merged)

    apk = os.path.join(work, "resources.ap_")
    symbols = os.path.join(work, "symbols")
    os.makedirs(symbols)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-crunch", "--no-version-vectors",
           "-M", merged, "-I", framework_res, "-F", apk, "-J", gen, "--output-text-symbols", symbols,
           "--extra-packages", LIB_PACKAGE]
    own_res = os.path.join(basedir, "src", "main", "res")
    if os.path.isdir(own_res):
        cmd += ["-S", own_res]
    for d in res_dirs + [ids_dir]:
        cmd += ["-S", d]
    assets = os.path.join(basedir, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    subprocess.run(cmd, check=True)

    values = read_symbols(os.path.join(symbols, "R.txt"))
    done = {APP_PACKAGE, LIB_PACKAGE}
    for package, r_txt in libraries:
        if package not in done:
            done.add(package)
            write_library_r(package, r_txt, values, gen)

    config = os.path.join(target, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write(f"android_merged_manifest={merged}\nandroid_resource_apk={apk}\n"
                f"android_custom_package={APP_PACKAGE}\n")


def unpack_aars(listing, aars):
    with open(listing) as f:
        paths = [p.strip() for p in f.read().split(",") if p.strip()]
    for path in paths:
        name = re.sub(r"-[0-9][^/]*\.aar$", "", os.path.basename(path))
        out = os.path.join(aars, name)
        if not os.path.isdir(out):
            with zipfile.ZipFile(path) as z:
                z.extractall(out)


def packages_with_shipped_r(java_root):
    for dirpath, _, files in os.walk(java_root):
        if "R.java" in files:
            yield os.path.relpath(dirpath, java_root).replace(os.sep, ".")


def unpack_jars(aar, classes):
    jars = [os.path.join(aar, "classes.jar")]
    libs = os.path.join(aar, "libs")
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
    for jar in jars:
        if os.path.isfile(jar):
            with zipfile.ZipFile(jar) as z:
                for entry in z.namelist():
                    if not entry.endswith("/") and not entry.endswith("module-info.class"):
                        z.extract(entry, classes)


ID_TAG = re.compile(r'<id name="([^"]+)"\s*/>')
ANDROID_ATTR_FORMAT = re.compile(r'<attr (?:format="[^"]*" )?(name="android:[^"]+")(?: format="[^"]*")?')
PLUS_ID = re.compile(r'@\+id/([A-Za-z0-9_.]+)')


def copy_res(src, out, plus_ids):
    """Copies one AAR's res, rewriting <id name/>, format= on android: attrs, and noting @+id names."""
    for dirpath, _, files in os.walk(src):
        rel = os.path.relpath(dirpath, src)
        os.makedirs(os.path.join(out, rel), exist_ok=True)
        for name in files:
            path = os.path.join(dirpath, name)
            dest = os.path.join(out, rel, name)
            if name.endswith(".xml"):
                with open(path, encoding="utf-8") as f:
                    text = f.read()
                text = ID_TAG.sub(r'<item type="id" name="\1"/>', text)
                text = ANDROID_ATTR_FORMAT.sub(r"<attr \1", text)
                plus_ids.update(PLUS_ID.findall(text))
                with open(dest, "w", encoding="utf-8") as f:
                    f.write(text)
            else:
                shutil.copyfile(path, dest)


def merge_manifest(app_manifest, library_manifests, out):
    ET.register_namespace("android", ANDROID)
    ET.register_namespace("tools", "http://schemas.android.com/tools")
    tree = ET.parse(app_manifest)
    root = tree.getroot()
    package = root.get("package")
    application = root.find("application")
    seen = {(e.tag, e.get(f"{{{ANDROID}}}name")) for e in root.iter()}
    for manifest in library_manifests:
        text = open(manifest, encoding="utf-8").read().replace("${applicationId}", package)
        lib = ET.fromstring(text)
        for child in lib:
            if child.tag in ("uses-permission", "queries", "permission"):
                key = (child.tag, child.get(f"{{{ANDROID}}}name"))
                if child.tag == "queries" or key not in seen:
                    seen.add(key)
                    root.insert(0, child)
        lib_app = lib.find("application")
        if lib_app is not None and application is not None:
            for child in lib_app:
                key = (child.tag, child.get(f"{{{ANDROID}}}name"))
                if key not in seen:
                    seen.add(key)
                    application.append(child)
                elif child.tag in ("service", "provider", "receiver", "activity"):
                    merge_component(application, child)
    tree.write(out, encoding="utf-8", xml_declaration=True)


def merge_component(application, child):
    """Adds a library component's meta-data (e.g. Firebase registrars) to the one already there."""
    name = child.get(f"{{{ANDROID}}}name")
    for existing in application.findall(child.tag):
        if existing.get(f"{{{ANDROID}}}name") == name:
            names = {m.get(f"{{{ANDROID}}}name") for m in existing.findall("meta-data")}
            for meta in child.findall("meta-data"):
                if meta.get(f"{{{ANDROID}}}name") not in names:
                    existing.append(meta)


def read_symbols(path):
    values = {}
    with open(path) as f:
        for line in f:
            kind, rtype, name, value = line.rstrip("\n").split(" ", 3)
            values[(rtype, name)] = (kind, value)
    return values


def write_library_r(package, r_txt, values, gen):
    by_type = {}
    with open(r_txt) as f:
        for line in f:
            parts = line.rstrip("\n").split(" ", 3)
            if len(parts) == 4 and (parts[1], parts[2]) in values:
                by_type.setdefault(parts[1], []).append(parts[2])
    folder = os.path.join(gen, *package.split("."))
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, "R.java"), "w") as f:
        f.write(f"package {package};\n\npublic final class R {{\n")
        for rtype in sorted(by_type):
            f.write(f"  public static final class {rtype} {{\n")
            for name in sorted(set(by_type[rtype])):
                kind, value = values[(rtype, name)]
                if kind == "int[]":
                    f.write(f"    public static final int[] {name} = {value.replace(' ', '')};\n")
                else:
                    f.write(f"    public static final int {name} = {value};\n")
            f.write("  }\n")
        f.write("}\n")


if __name__ == "__main__":
    main(*sys.argv[1:4])
