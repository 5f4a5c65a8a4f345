/*
 * Makes the task's prepare step fail with FileNotFoundException when AppUtils3.isArchiveValid
 * rejects the task file's absolute path; execute does no work and always returns false.
 */
package unnamed;

import java.io.FileNotFoundException;

public class FileExistenceCheck extends FileBackedTask {
    
    @Override
    public void prepare() throws Exception {
        if (!AppUtils3.isArchiveValid(AppHelper.getApplication(), this.file.getAbsolutePath())) {
            throw new FileNotFoundException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    @Override
    public boolean execute() throws Exception {
        return false;
    }
}
