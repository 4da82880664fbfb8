// Android side of the Maven build, run by gmavenplus in generate-sources:
// 1. puts each AAR's classes.jar on the class path (Maven leaves AARs off it);
// 2. gathers the sources to compile: src/main/java less build/excluded.txt, and stubs/lib;
// 3. runs Debian's aapt over the app's res/, assets/ and manifest and the AARs' res/, giving the
//    R classes and the resource APK that Robolectric loads (com/android/tools/test_config.properties);
// 4. relocates the Parcelize compiler plugin (published shaded only) for kotlin-maven-plugin.
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import org.objectweb.asm.ClassReader
import org.objectweb.asm.ClassWriter
import org.objectweb.asm.commons.ClassRemapper
import org.objectweb.asm.commons.Remapper

File base = project.basedir
File target = new File(project.build.directory)

def unzip = { File zip, File out ->
    new ZipFile(zip).withCloseable { z ->
        z.entries().each { ZipEntry e ->
            File f = new File(out, e.name)
            if (e.directory) { f.mkdirs(); return }
            f.parentFile.mkdirs()
            z.getInputStream(e).withCloseable { Files.copy(it, f.toPath(), StandardCopyOption.REPLACE_EXISTING) }
        }
    }
}

// aapt is older than the aapt2 that the AARs were built for: rewrite what it can't read
def sanitize = { File res, File out ->
    if (out.exists()) return out
    res.eachFileRecurse { File f ->
        if (f.isDirectory()) return
        File copy = new File(out, res.toPath().relativize(f.toPath()).toString())
        copy.parentFile.mkdirs()
        if (!f.name.endsWith('.xml')) { Files.copy(f.toPath(), copy.toPath()); return }
        copy.text = f.text.replaceAll(/<id name=/, '<item type="id" name=')
            .replaceAll(/\s*android:lStar="[^"]*"/, '')
            .replaceAll(/\s*<item name="android:lStar">[^<]*<\/item>/, '')
            .replaceAll(/\s*<attr name="android:lStar"\s*\/>/, '')
    }
    out
}

// 1. AARs
def libRes = []
def libPackages = [] as LinkedHashSet
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    File out = new File(target, "aars/${a.groupId}-${a.artifactId}-${a.version}")
    if (!new File(out, 'AndroidManifest.xml').exists()) unzip(a.file, out)
    File jar = new File(out, 'classes.jar')
    if (!jar.exists()) new ZipOutputStream(new FileOutputStream(jar)).close()
    def handler = new DefaultArtifactHandler('jar')
    handler.addedToClasspath = true
    handler.language = 'java'
    a.artifactHandler = handler
    a.file = jar
    def pkg = (new File(out, 'AndroidManifest.xml').text =~ /package="([^"]+)"/)
    if (pkg.find()) libPackages << pkg.group(1)
    File res = new File(out, 'res')
    if (res.isDirectory() && res.list().length > 0) libRes << sanitize(res, new File(target, "lib-res/${out.name}"))
}

// 2. sources; no class of an earlier build stays to hide a missing one
new File(target, 'classes').deleteDir()
new File(target, 'test-classes').deleteDir()
File included = new File(target, 'src-included')
included.deleteDir()
// a line is a path, or a path and " # why" for a second copy that stays out
def excluded = new File(base, 'build/excluded.txt').readLines().collect { it.replaceAll(/\s+#.*/, '').trim() }
        .findAll { it && !it.startsWith('#') } as Set
def roots = [new File(base, 'src/main/java'), new File(base, 'stubs/lib')]
roots.findAll { it.isDirectory() }.each { root ->
    root.eachFileRecurse { File f ->
        if (f.isDirectory() || !(f.name.endsWith('.kt') || f.name.endsWith('.java'))) return
        String rel = root.toPath().relativize(f.toPath()).toString()
        if (root.name == 'java' && excluded.contains(rel)) return
        File copy = new File(included, rel)
        copy.parentFile.mkdirs()
        try { Files.createLink(copy.toPath(), f.toPath()) } catch (IOException ignored) { Files.copy(f.toPath(), copy.toPath()) }
    }
}

// 3. aapt
File rDir = new File(target, 'generated-sources/r')
rDir.deleteDir()
rDir.mkdirs()
project.addCompileSourceRoot(rDir.path)
File apk = new File(target, 'resources.ap_')
def cmd = ['aapt', 'package', '-f', '--auto-add-overlay', '--non-constant-id', '--no-version-vectors',
           '-m', '-J', rDir.path, '-M', new File(base, 'src/main/AndroidManifest.xml').path,
           '-I', project.properties['framework.res'], '-F', apk.path,
           '--extra-packages', (['com.calnovo.resource'] + libPackages).join(':'),
           '-S', new File(base, 'src/main/res').path]
libRes.each { cmd += ['-S', it.path] }
File assets = new File(base, 'src/main/assets')
if (assets.isDirectory()) cmd += ['-A', assets.path]
def proc = cmd.execute()
def err = new StringBuilder()
proc.consumeProcessOutput(err, err)
if (proc.waitFor() != 0) throw new RuntimeException("aapt failed:\n" + err)
File config = new File(target, 'test-classes/com/android/tools/test_config.properties')
config.parentFile.mkdirs()
config.text = """android_merged_manifest=${new File(base, 'src/main/AndroidManifest.xml').path}
android_merged_assets=${assets.path}
android_resource_apk=${apk.path}
android_custom_package=com.im.yxt
"""

// 4. Parcelize for the unshaded compiler that kotlin-maven-plugin runs
File shaded = new File(target, 'compiler-plugins/kotlin-parcelize-compiler.jar')
File relocated = new File(target, 'compiler-plugins/parcelize-relocated.jar')
if (!relocated.exists()) {
    def remapper = new Remapper() {
        String map(String name) { name.startsWith('org/jetbrains/kotlin/com/intellij/') ? name.substring(21) : name }
    }
    new ZipFile(shaded).withCloseable { z ->
        new ZipOutputStream(new FileOutputStream(relocated)).withCloseable { zos ->
            z.entries().each { ZipEntry e ->
                if (e.directory) return
                byte[] bytes = z.getInputStream(e).bytes
                if (e.name.endsWith('.class')) {
                    def writer = new ClassWriter(0)
                    new ClassReader(bytes).accept(new ClassRemapper(writer, remapper), 0)
                    bytes = writer.toByteArray()
                }
                zos.putNextEntry(new ZipEntry(e.name))
                zos.write(bytes)
                zos.closeEntry()
            }
        }
    }
}
