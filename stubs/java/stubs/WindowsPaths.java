/*
 * Stand-in (stubs/) for Windows' path rules: a Java agent that makes java.io.File and java.nio paths
 * take '\' as a folder separator, as Windows does, so that the program's own paths
 * ("bin\\config\\base\\rendering.ini") name folders on Linux too. It rewrites, with ASM, the first
 * lines of java.io.UnixFileSystem.normalize(String) and sun.nio.fs.UnixPath.normalizeAndCheck(String)
 * to path = path.replace('\\', '/').
 * Use: java -javaagent:target/w3hc-windows-paths.jar ...
 */
package stubs;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.security.ProtectionDomain;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

public class WindowsPaths implements ClassFileTransformer {
	private static final String NORMALIZE = "(Ljava/lang/String;)Ljava/lang/String;";

	public static void premain(String args, Instrumentation instrumentation) throws Exception {
		instrumentation.addTransformer(new WindowsPaths(), true);
		instrumentation.retransformClasses(Class.forName("java.io.UnixFileSystem"), Class.forName("sun.nio.fs.UnixPath"));
	}

	@Override
	public byte[] transform(Module module, ClassLoader loader, String className, Class<?> type, ProtectionDomain domain, byte[] bytes) {
		// Only '\' becomes '/'. Unlike Windows, names stay case-sensitive, and a drive prefix such
		// as "C:" stays part of an ordinary name.
		if ("java/io/UnixFileSystem".equals(className)) return rewrite(bytes, "normalize", 1);
		if ("sun/nio/fs/UnixPath".equals(className)) return rewrite(bytes, "normalizeAndCheck", 0);
		return null;
	}

	/** Puts path = path.replace('\\', '/') in front of the method; the path is the argument in that local slot. */
	private static byte[] rewrite(byte[] bytes, String method, int slot) {
		ClassReader reader = new ClassReader(bytes);
		ClassWriter writer = new ClassWriter(reader, ClassWriter.COMPUTE_MAXS);
		reader.accept(new ClassVisitor(Opcodes.ASM9, writer) {
			@Override
			public MethodVisitor visitMethod(int access, String name, String descriptor, String signature, String[] exceptions) {
				MethodVisitor visitor = super.visitMethod(access, name, descriptor, signature, exceptions);
				if (!name.equals(method) || !descriptor.equals(NORMALIZE)) return visitor;
				return new MethodVisitor(Opcodes.ASM9, visitor) {
					@Override
					public void visitCode() {
						super.visitCode();
						visitVarInsn(Opcodes.ALOAD, slot);
						visitIntInsn(Opcodes.BIPUSH, '\\');
						visitIntInsn(Opcodes.BIPUSH, '/');
						visitMethodInsn(Opcodes.INVOKEVIRTUAL, "java/lang/String", "replace", "(CC)Ljava/lang/String;", false);
						visitVarInsn(Opcodes.ASTORE, slot);
					}
				};
			}
		}, 0);
		return writer.toByteArray();
	}
}
